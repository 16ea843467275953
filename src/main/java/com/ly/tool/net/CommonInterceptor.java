/*
 * Adds the saved login token as a "token" header to every outgoing request, reading it afresh from
 * AccountUtil each time so a login or logout applies to the very next call.
 */
package com.ly.tool.net;

import android.text.TextUtils;

import com.ly.tool.util.AccountUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：已登录时带上保存的token
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = AccountUtil.getLoginData().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
