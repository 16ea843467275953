/*
 * Carries the outcome of a payment as an event object: its message, a success flag and the order
 * number. Each setter returns this so calls chain, as in new
 * PayResultEventBus().setSucceed(true).setOrderNo(no).
 */
package com.ly.tool.net.eventbus;

public class PayResultEventBus {
    private String msg;
    private boolean succeed;
    private String orderNo;

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public PayResultEventBus setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public PayResultEventBus setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public PayResultEventBus setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }
}
