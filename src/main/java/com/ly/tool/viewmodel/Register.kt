/*
 * Registers a new account as a suspend extension of LoginViewModel. It sets registerSuccess only
 * when the server accepts the account and returns the raw response so callers can inspect
 * failures.
 */
package com.ly.tool.viewmodel

import com.ly.tool.net.ApiResponse
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.RegisterUserDto

suspend fun LoginViewModel.register(userName: String, password: String): ApiResponse {

    val userInfoDto = RegisterUserDto(userName, password)
    val response = HttpUtils.getService(ServiceApiKotlin::class.java).register(userInfoDto)
    if (response.success()) {
        registerSuccess.value = true
    }
    return response
}
