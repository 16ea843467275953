/*
 * Network actions for the login screen. Each public method runs a service call inside
 * BaseViewModel's launchRequest and saves account or config data through AccountUtil only when the
 * response succeeds. It then posts the response to that action's own LiveData for the UI to
 * observe. Each lambda returns the response as its last expression, so launchRequest receives it
 * too. The extension functions register and autoLoginLaunch write registerSuccess and
 * autoLoginResult from outside the class.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ly.tool.base.BaseViewModel
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.DataResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.DeleteUserBySelfDto
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.util.AccountUtil

class LoginViewModel : BaseViewModel() {

    val registerSuccess = MutableLiveData<Boolean>()
    val registerLoginResult = MutableLiveData<DataResponse<LoginVO>>()
    val loginResult = MutableLiveData<DataResponse<LoginVO>>()
    val autoLoginResult = MutableLiveData<DataResponse<LoginVO>>()
    val configsResult = MutableLiveData<DataResponse<Map<String, String>>>()
    val deleteUserResult = MutableLiveData<ApiResponse>()

    fun deleteUserBySelf(password: String) {
        launchRequest({
            val response = HttpUtils.getService(ServiceApiKotlin::class.java)
                .deleteUserBySelf(DeleteUserBySelfDto(password))
            // Local account state is cleared only after the server confirms the deletion, but the
            // response is published either way.
            if (response.success()) AccountUtil.logout()
            deleteUserResult.value = response
            response
        })
    }

    fun getConfigs() {
        launchRequest({
            val response = HttpUtils.getService(ServiceApiKotlin::class.java)
                .configs(BaseDto())
            // False goes in the same launchRequest slot that login fills from isShowLoading.
            if (response.success()) AccountUtil.saveConfigs(response.data)
            configsResult.value = response
            response
        }, false)
    }

    fun login(userName: String, password: String, isShowLoading: Boolean = true) {
        launchRequest({
            val response = HttpUtils.getService(ServiceApiKotlin::class.java)
                .login(RegisterUserDto(userName, password))
            if (response.success()) {
                // Saves the name the user typed, while autoLoginLaunch saves the one the server
                // returns.
                AccountUtil.saveAccount(userName, password, false)
                AccountUtil.saveLoginData(response.data)
            }
            loginResult.value = response
            response
        }, isShowLoading)
    }

    fun registerLogin(userName: String, password: String) {
        launchRequest({
            val service = HttpUtils.getService(ServiceApiKotlin::class.java)

            val response = service.registerLogin(RegisterUserDto(userName, password))
            if (response.success()) {
                AccountUtil.saveAccount(userName, password, false)
                AccountUtil.saveLoginData(response.data)
                // Unlike the other results, this LiveData is set only on success, so its observers
                // never see a failed registerLogin. A failure reaches only launchRequest, through
                // the returned response.
                registerLoginResult.value = response
            }
            response

        })
    }

}
