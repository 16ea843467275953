/*
 * Runs a suspend request through the launch extension and turns its outcome into LoadState events
 * on loadStateEvent. Loading is posted first when asked for, then Succeed or Fail is chosen from
 * the success, code and message of an ApiResponse or DataResponse result. Any exception goes to
 * the second block and becomes Fail carrying the throwable. Pages observe loadStateEvent to drive
 * their loading UI.
 */
package com.ly.tool.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ly.tool.ext.launch
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.LoadState
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel : ViewModel() {

    //在请求接口的时候通知页面加载状态
    private val loadingState = MutableLiveData<Boolean>()
    val loadStateEvent = SingleLiveEvent<LoadState>()

    fun <T> launchRequest(
        request: suspend CoroutineScope.() -> T,
        isShowLoading: Boolean = true
    ) {
        launch({
            //请求开始
            //如果需要显示通用等待弹框就自动显示
            if (isShowLoading) {
                loadStateEvent.value = LoadState.Loading()
            }
            // These defaults stay when the result is neither response type, so such a request
            // always ends as Fail with code -1.
            var message = ""
            var code = -1
            var success = false
            val httpResult = request()
            when (httpResult) {
                is ApiResponse -> {
                    success = httpResult.success()
                    code = httpResult.code
                    message = httpResult.message
                }
                is DataResponse<*> -> {
                    success = httpResult.success()
                    code = httpResult.code
                    message = httpResult.message
                }
            }

            //请求成功
            if (success) {
                loadStateEvent.value =
                    LoadState.Succeed()
                //请求失败
            } else {
                loadStateEvent.value =
                    LoadState.Fail(message, code)
            }
        }, {
            //请求异常
            loadStateEvent.value =
                LoadState.Fail(it.message ?: "加载失败，请重试", -1, it)
        })
    }
}
