/*
 * Adds a typed data payload that Gson fills from JSON; failures built with the two-argument
 * constructor leave data null.
 */
package com.ly.tool.net;

/**
 * 带数据的统一返回类：{"code":int,"message":String,"data":T}
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public DataResponse() {
    }

    public DataResponse(int code, String message) {
        super(code, message);
    }

    public T getData() {
        return data;
    }
}
