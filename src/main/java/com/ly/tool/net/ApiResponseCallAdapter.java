/*
 * Runs a Retrofit call synchronously and returns the parsed ApiResponse, blocking the calling
 * thread until the call finishes.
 */
package com.ly.tool.net;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * 同步执行请求并直接返回ApiResponse；HTTP错误或网络异常转为失败的ApiResponse
 */
public class ApiResponseCallAdapter<T extends ApiResponse> implements CallAdapter<T, ApiResponse> {

    @Override
    public Type responseType() {
        return ApiResponse.class;
    }

    @Override
    public ApiResponse adapt(Call<T> call) {
        try {
            Response<T> response = call.execute();
            // A non-2xx status or a null body becomes a failure carrying the HTTP status and
            // reason; exceptions other than IOException are not caught here.
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            return ApiResponse.fail(response.code(), response.message());
        } catch (IOException e) {
            return ApiResponse.fail(e.getMessage());
        }
    }
}
