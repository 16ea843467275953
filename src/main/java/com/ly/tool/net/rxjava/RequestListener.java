/*
 * Callback contract with success, failure and completion hooks, plus a flag choosing whether
 * failure messages are toasted.
 */
package com.ly.tool.net.rxjava;

/**
 * RetrofitUtils.request/requestData的回调：成功、失败（网络错误或业务失败）之后都会回调onComplete，
 * 登录过期(900)时两者都不回调
 */
public interface RequestListener<T> {

    void onSuccess(T response);

    void onFailure(NetFailureInfo failureInfo);

    void onComplete();

    /**
     * 业务失败时是否toast服务端的提示信息
     */
    boolean isShowFailureMessage();
}
