/*
 * Runs a Retrofit call synchronously and returns its DataResponse, turning HTTP and I/O failures
 * into a DataResponse whose data is null.
 */
package com.ly.tool.net;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

/**
 * 同步执行请求并直接返回DataResponse&lt;T&gt;；HTTP错误或网络异常转为不带数据的失败响应
 */
public class DataResponseCallAdapter<T> implements CallAdapter<DataResponse<T>, DataResponse<T>> {

    private final Type responseType;

    /**
     * The type passed in keeps the full generic type, such as a DataResponse of a list, so the
     * converter can parse data into the right class.
     */
    public DataResponseCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public DataResponse<T> adapt(Call<DataResponse<T>> call) {
        try {
            Response<DataResponse<T>> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            return new DataResponse<>(response.code(), response.message());
        } catch (IOException e) {
            return new DataResponse<>(ApiResponse.FAIL_CODE, e.getMessage());
        }
    }
}
