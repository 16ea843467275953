/*
 * Request body naming one order by its number for a status query.
 */
package com.ly.tool.net.common.dto;

import com.ly.tool.net.BaseDto;

public class OrderStatusDto extends BaseDto {
    /** "订单号" **/
    public String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
