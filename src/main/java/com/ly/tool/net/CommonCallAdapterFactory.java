/*
 * Picks a Retrofit CallAdapter from an API method's declared return type, logging each annotation
 * and the raw type under the "http" tag first.
 */
package com.ly.tool.net;

import com.ly.tool.util.ArrayStream;
import com.ly.tool.util.LogUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 *  ApiResponse<T>统一返回类响应通用适配器
 *
 */
public class CommonCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        ArrayStream.of(annotations).forEach(annotation -> LogUtil.log("http", "annotation: " + annotation.annotationType().getName()));
        Class<?> rawType = CallAdapter.Factory.getRawType(returnType);
        LogUtil.log("http", "rawType:" + rawType.getName());
        // This is an exact Type comparison, so only a non-generic ApiResponse matches;
        // DataResponse is matched by raw type instead, so DataResponse<User> also passes and its
        // full type goes to the adapter.
        if (returnType == ApiResponse.class) {
            return new ApiResponseCallAdapter<>();
        } else if (rawType == DataResponse.class)  {
            return new DataResponseCallAdapter<>(returnType);
        }

        // Returning null tells Retrofit to try the next registered factory.
        return null;
    }
}
