/*
 * Immutable record of one failed request, holding the cause, a code and a message; throwable may
 * be null, so check it before logging or rethrowing it.
 */
package com.ly.tool.net.rxjava;

/**
 * 请求失败信息：网络错误时带异常、code为404；业务失败时异常为null、code为服务端返回的code
 */
public class NetFailureInfo {
    private final Throwable throwable;
    private final int code;
    private final String message;

    public NetFailureInfo(Throwable throwable, int code, String message) {
        this.throwable = throwable;
        this.code = code;
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
