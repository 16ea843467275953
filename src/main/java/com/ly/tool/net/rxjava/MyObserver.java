/*
 * Base RxJava observer for network calls. On subscribe it can show a progress dialog, and it
 * passes each item to onNextRealize. On error it maps the exception to a user message and then
 * calls the two-argument onError. Both terminal paths, onError and onComplete, dismiss the dialog
 * and dispose the stored subscription, so subclasses supply only the result and error handlers.
 */
package com.ly.tool.net.rxjava;

import android.content.Context;

import com.ly.tool.util.LogUtil;
import com.ly.tool.util.NetworkUtils;
import com.ly.tool.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 创建MyObserver---主要用于请求加载动画，同时它继承与Observer，重写它的各个方法
 *
 */
public abstract class MyObserver<T> implements Observer<T> {

    private static final String TAG = "MyObserver";
    private final Context ctx;

    private Disposable disposable;
    private final boolean isShowLoadDialog;
    private ProgressDialogUtil dialogUtil;

    public MyObserver(Context context, boolean showLoadDialog) {
        this.ctx = context;
        this.isShowLoadDialog = showLoadDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so that disposeIt can end the subscription when a terminal event arrives.
        disposable = d;
        if (isShowLoadDialog) {
            dialogUtil = new ProgressDialogUtil();
            dialogUtil.showDialog(ctx, true);
        }
        LogUtil.log(TAG, "Disposable");
    }

    @Override
    public void onNext(T t) {
        onNextRealize(t);
        LogUtil.log(TAG, "onNext: ");
    }

    /**
     * 接口请求结果
     *
     * @param t response from server
     */
    public abstract void onNextRealize(T t);

    @Override
    public void onError(Throwable e) {
        // The subclass handler runs before the dialog is dismissed. showConnectError has already
        // toasted the message, so subclasses receive it only for their own use.
        onError(e, showConnectError(e));
        dismissDialog();
        disposeIt();
    }

    public abstract void onError(Throwable e, String message);

    @Override
    public void onComplete() {
        dismissDialog();
        disposeIt();
        LogUtil.log(TAG, "onComplete");
    }

    private void dismissDialog() {
        if (dialogUtil != null) {
            dialogUtil.dismissDialog();
        }
    }

    /**
     * 销毁订阅
     */
    private void disposeIt() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 判断错误类型，针对固定的异常给予提示信息
     */
    public String showConnectError(Throwable e) {
        // Fallback text for any exception not matched below.
        String errorMsg = "连接失败，请重试,";
        // Connectivity is checked first, so with no network every exception type maps to the same
        // message and the settings prompt appears.
        if (!NetworkUtils.isConnected(ctx)) {
            // 如果没有连接，单独处理
            NetWorkNotHint.getInstance().show(ctx);
            errorMsg = "网络未连接";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "连接超时，请重试";
        } else if (e instanceof HttpException) {
            errorMsg = "网络请求出错，请重试";
        } else if (e instanceof IOException) {
            // This check comes after the timeout check because SocketTimeoutException is an
            // IOException and would otherwise land here.
            errorMsg = "网络出错，请重试";
        } else if (e instanceof ParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";
        }

        ToastUtil.show(errorMsg);
        return errorMsg;
    }
}
