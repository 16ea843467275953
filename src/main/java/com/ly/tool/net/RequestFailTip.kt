/*
 * Turns a failed load into user feedback. A server-side failure shows its message, and code 900
 * also logs the user out and opens LoginActivity. A failure carrying an exception shows a message
 * chosen by the exception type. execute is the only public entry.
 */
package com.ly.tool.net

import android.content.Context
import android.content.Intent
import com.ly.tool.activity.LoginActivity
import com.ly.tool.net.common.LoadState
import com.ly.tool.net.rxjava.NetWorkNotHint
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.NetworkUtils
import com.ly.tool.util.ToastUtil
import java.io.IOException
import java.net.SocketTimeoutException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

class RequestFailTip {

    companion object {
        /**
         * 网络错误提示
         */
        private fun showConnectError(context: Context, e: Throwable): String {
            var errorMsg = ""
            // Connectivity is checked first, so with no network every exception gives the
            // not-connected text and the NetWorkNotHint prompt. SocketTimeoutException must be
            // tested before IOException because it is a subclass.
            if (!NetworkUtils.isConnected(context)) { //网络不可用
                NetWorkNotHint.getInstance().show(context)
                errorMsg = "网络未连接"
            } else if (e is SocketTimeoutException) { //连接超时
                errorMsg = "连接超时，请重试"
            } else if (e is HttpException) {
                errorMsg = "网络请求出错，请重试"
            } else if (e is IOException) { //网络错误
                errorMsg = "网络出错，请重试"
            } else if (e is ParseException || e is JSONException) {
                errorMsg = "数据解析错误"
            } else {
                errorMsg = "连接失败，请重试"
            }
            return errorMsg
        }
        private fun tokenOverdueExitApp(context: Context, errorCode: Int):Boolean {
            //登录过期了，退出登录
            if (900 == errorCode) {
                ToastUtil.show("登录信息过期，请重新登录！")
                AccountUtil.logout()
                context.startActivity(Intent(context, LoginActivity::class.java))
                return true
            }
            return false
        }

        fun execute(context: Context, fail: LoadState.Fail){
            //先判断是请求错误，还是网络错误
            if (fail.exception == null){
                ToastUtil.show(fail.msg)
                tokenOverdueExitApp(context, fail.code)
            }else{
                ToastUtil.show(showConnectError(context, fail.exception))
            }
        }
    }
}
