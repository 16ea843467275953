/*
 * Gson-filled order status reply; payStatus is null when the JSON omits it.
 */
package com.ly.tool.net.common.vo;

import com.ly.tool.constants.PayStatusEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单状态查询结果
 */
@Getter
@Setter
public class OrderVO {
    private String orderNo;
    private PayStatusEnum payStatus;
}
