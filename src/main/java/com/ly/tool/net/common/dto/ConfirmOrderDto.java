/*
 * Order confirmation request body whose public fields Gson serializes by name; the constructor
 * sets all six, and with default Gson settings any field passed as null is left out of the JSON.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.constants.PayTypeEnum;
import com.ly.tool.net.BaseDto;

import java.math.BigDecimal;

public class ConfirmOrderDto extends BaseDto {
    /** "商品sku" **/
    public String sku;

    /** "支付方式" **/
    public PayTypeEnum payType;

    /** "支付完成后的返回地址" **/
    public String returnUrl;

    /** "备注" **/
    public String remark;

    /** "价格" **/
    public BigDecimal price;

    /** "附加数据" **/
    public String extra;

    public ConfirmOrderDto(String sku, PayTypeEnum payType, String returnUrl, String remark, BigDecimal price, String extra) {
        this.sku = sku;
        this.payType = payType;
        this.returnUrl = returnUrl;
        this.remark = remark;
        this.price = price;
        this.extra = extra;
    }
}
