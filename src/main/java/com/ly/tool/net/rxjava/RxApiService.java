package com.ly.tool.net.rxjava;

/**
 * RetrofitUtils.getRetrofit()创建的RxJava接口；请求的Observable交给RetrofitUtils.request/requestData执行
 */
public interface RxApiService {
}
