/*
 * Models the common server reply as a code and a message, where only code 200 counts as success;
 * the static factories build replies locally, and fail(message) always uses code 500.
 */
package com.ly.tool.net;

/**
 * 统一返回类：{"code":int,"message":String}，code为200表示成功
 */
public class ApiResponse {
    public static final int SUCCESS_CODE = 200;
    public static final int FAIL_CODE = 500;

    private int code;
    private String message;

    /**
     * The no-argument constructor lets Gson create the object and fill the fields from JSON.
     */
    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean success() {
        return code == SUCCESS_CODE;
    }

    public static ApiResponse ok() {
        return new ApiResponse(SUCCESS_CODE, "success");
    }

    public static ApiResponse fail(String message) {
        return new ApiResponse(FAIL_CODE, message);
    }

    public static ApiResponse fail(int code, String message) {
        return new ApiResponse(code, message);
    }
}
