/*
 * Sends order and product-list requests to ServiceApiKotlin through BaseViewModel's launchRequest
 * and publishes successful payloads to LiveData. Each request block gets the service from
 * HttpUtils, makes one call, sets its LiveData only when response.success() is true, and returns
 * the response to launchRequest. confirmOrder and wxConfirmOrder send the same request and differ
 * only in which LiveData receives the result.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ly.tool.base.BaseViewModel
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.ProductListDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.ProductVO

class PayViewModel : BaseViewModel() {

    //获得商品列表
    val products = MutableLiveData<List<ProductVO>>()
    //确认下单的结果
    val confirmOrderResult = MutableLiveData<ConfirmOrderVO>()
    //微信支付确认下单
    val wxConfirmOrderResult = MutableLiveData<ConfirmOrderVO>()
    val extras = MutableLiveData<Map<String, String>>()
    val apiResponse = MutableLiveData<ApiResponse>()

    /**
     * 确认下单
     */
    fun confirmOrder(dto: ConfirmOrderDto) {
        launchRequest({
            val service = HttpUtils.getService(ServiceApiKotlin::class.java)
            val response = service.confirmOrder(dto)
            if (response.success()) {
                // On a failed response this LiveData keeps its previous value, so observers get no
                // new emission.
                confirmOrderResult.value = response.data
            }
            return@launchRequest response
        })
    }

    fun loadProducts(feature: FeatureEnum) {
        launchRequest({
            val service = HttpUtils.getService(ServiceApiKotlin::class.java)
            // The product list is requested for the single feature passed in, wrapped in a
            // ProductListDto.
            val dto = ProductListDto(feature)
            val response = service.productList(dto)
            if (response.success()) {
                products.value = response.data
            }
            return@launchRequest response
        })
    }

    /**
     * This is the same confirmOrder call, but the result goes to wxConfirmOrderResult, so
     * observers of the two order flows never see each other's results.
     */
    fun wxConfirmOrder(dto: ConfirmOrderDto) {
        launchRequest({
            val service = HttpUtils.getService(ServiceApiKotlin::class.java)
            val response = service.confirmOrder(dto)
            if (response.success()) {
                wxConfirmOrderResult.value = response.data
            }
            return@launchRequest response
        })
    }

}
