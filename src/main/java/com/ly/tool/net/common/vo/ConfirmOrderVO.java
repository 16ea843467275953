/*
 * The body of the confirm-order reply that both service interfaces wrap in DataResponse: an order
 * number, the pay type as a PayTypeEnum, and payment data kept as one string, with no checks on
 * any field.
 */
package com.ly.tool.net.common.vo;

import com.ly.tool.constants.PayTypeEnum;

public class ConfirmOrderVO {
    private String orderNo;
    private PayTypeEnum payType;
    private String paymentData;

    public String getOrderNo() {
        return orderNo;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public void setPayType(PayTypeEnum payType) {
        this.payType = payType;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }
}
