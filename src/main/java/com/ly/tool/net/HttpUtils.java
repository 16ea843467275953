/*
 * Builds one shared Retrofit instance on first use and creates service proxies from it; every
 * request goes through CommonInterceptor for the token header and is parsed with the shared GSON.
 */
package com.ly.tool.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit服务创建：支持协程(suspend)接口ServiceApiKotlin，以及CommonApiService的ApiResponse/DataResponse直接返回
 */
public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 10;
    private static final String DEFAULT_BASE_URL = "https://api.service.example";

    /** 全局统一的Gson，日期格式与服务端一致 */
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static Retrofit retrofit;

    /**
     * 首次使用时创建；系统属性api.base.url可替换默认服务地址
     */
    private static synchronized Retrofit retrofit() {
        // The synchronized method keeps concurrent first callers from building two clients; both
        // connecting and reading time out after 10 seconds.
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(System.getProperty("api.base.url", DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(new CommonCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    public static <T> T getService(Class<T> clazz) {
        // Each call builds a new proxy, but every proxy shares the same client and its connection
        // pool.
        return retrofit().create(clazz);
    }
}
