/*
 * Lists the two payment methods, ALIPAY_APP and WXPAY_APP, with no extra data.
 */
package com.ly.tool.constants;

/**
 * 支付方式
 */
public enum PayTypeEnum {
    ALIPAY_APP, WXPAY_APP
}
