package com.ly.tool.net;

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
        if (AccountUtil.isLogin()) {
            builder.header("token", AccountUtil.getLoginData().getToken());
        }
        return chain.proceed(builder.build());
    }
}
