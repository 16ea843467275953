/*
 * One product as returned by productList, listGoldCoin and listRewards, with the prices as
 * BigDecimal and its features as a list of ProductFeatureVO. Apart from isChecked, every field is
 * private and reached only through its plain getter and setter, and none of them is checked.
 */
package com.ly.tool.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {
    private String application;
    private int amount;
    private boolean customPrice;
    private String description;
    private long id;
    /**
     * The only public field, so code can change it directly or through setChecked and read it
     * directly or through getChecked, and both routes touch the same value.
     */
    public boolean isChecked;
    private String name;
    /**
     * These are BigDecimal, so compare them with compareTo, not equals: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false because the scales differ, while
     * compareTo returns 0.
     */
    private BigDecimal oldPrice;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    private String sku;

    public int getAmount() {
        return this.amount;
    }

    public String getApplication() {
        return this.application;
    }
    /**
     * Returns the public isChecked field. Unlike isCustomPrice, this boolean getter uses the get
     * prefix.
     */
    public boolean getChecked() {
        return this.isChecked;
    }

    public String getDescription() {
        return this.description;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public BigDecimal getOldPrice() {
        return this.oldPrice;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * product. It is null until set.
     */
    public List<ProductFeatureVO> getProductFeatures() {
        return this.productFeatures;
    }

    public String getSku() {
        return this.sku;
    }

    public boolean isCustomPrice() {
        return this.customPrice;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCustomPrice(boolean customPrice) {
        this.customPrice = customPrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list are seen here.
     */
    public void setProductFeatures(List<ProductFeatureVO> productFeatures) {
        this.productFeatures = productFeatures;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
