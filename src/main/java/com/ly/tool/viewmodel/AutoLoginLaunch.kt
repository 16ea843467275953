/*
 * Signs in without user input by calling the register-login endpoint with saved credentials. When
 * none are saved, it uses the device id and a fixed default password. On success it saves the
 * account and login data, then publishes the response on autoLoginResult.
 */
package com.ly.tool.viewmodel

import com.ly.tool.net.DataResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.PublicUtil

suspend fun LoginViewModel.autoLoginLaunch(): DataResponse<LoginVO> {
    var userName: String? = AccountUtil.getUserPassword().getUserName()
    var password: String? = AccountUtil.getUserPassword().getPassword()

    // Without stored credentials, fall back to the device id and the default password
    if (userName.isNullOrEmpty()) userName = PublicUtil.getUniqueId()

    if (password.isNullOrEmpty()) password = "123456"

    val response = HttpUtils.getService(ServiceApiKotlin::class.java)
        .registerLogin(RegisterUserDto(userName, password))
    if (response.success()) {
        // Saves the user name the server returns, not the one sent, because a generated device id
        // may have been used.
        AccountUtil.saveAccount(response.data.userName, password, true)
        AccountUtil.saveLoginData(response.data)
    }
    // Set on failure too, so observers also see errors.
    autoLoginResult.value = response
    return response
}
