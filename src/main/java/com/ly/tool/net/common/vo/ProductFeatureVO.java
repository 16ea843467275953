/*
 * Gson-filled product feature entry with Lombok accessors; the numeric and boolean fields fall
 * back to 0 and false when the JSON leaves them out.
 */
package com.ly.tool.net.common.vo;

import com.ly.tool.constants.ExpireUnitEnum;
import com.ly.tool.constants.FeatureEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * 商品包含的特权：数量限制(amount + amountDesc)和/或有效期限制(expireLength + expireUnit)
 */
@Getter
@Setter
public class ProductFeatureVO {
    private FeatureEnum feature;
    private int amount;
    private String amountDesc;
    private boolean limitAmount;
    private boolean limitExpireTime;
    private int expireLength;
    private ExpireUnitEnum expireUnit;
}
