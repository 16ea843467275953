/*
 * Mutable pay-order data whose with-setters overwrite one field in place and return the same
 * instance, so calls chain, e.g. data.withPrice(p).withProductName(n).
 */
package com.ly.tool.net.common.bean

import java.math.BigDecimal

class WxPayExtraData(var payOrderNo: String, var productName: String, var price: BigDecimal) {

    fun withPayOrderNo(payOrderNo: String): WxPayExtraData {
        this.payOrderNo = payOrderNo
        return this
    }

    fun withPrice(price: BigDecimal): WxPayExtraData {
        this.price = price
        return this
    }

    fun withProductName(productName: String): WxPayExtraData {
        this.productName = productName
        return this
    }
}
