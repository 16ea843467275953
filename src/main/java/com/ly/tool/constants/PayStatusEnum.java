/*
 * Lists the four payment states an order can be in.
 */
package com.ly.tool.constants;

/**
 * 订单支付状态
 */
public enum PayStatusEnum {
    PENDING, PAID, REFUNDED, CLOSED
}
