/*
 * Builds one shared OkHttp client and one Retrofit instance at class load. It then runs API
 * observables on the IO scheduler and delivers results to a RequestListener on the main thread.
 * request and requestData differ only in response type: each subscribes a MyObserver that calls
 * onSuccess for a successful response. Otherwise that observer handles the expired-login code, may
 * toast the server message and calls onFailure. The listener's onComplete follows every outcome
 * except expired login.
 */
package com.ly.tool.net.rxjava;

import android.content.Context;
import android.content.Intent;

import com.ly.tool.activity.LoginActivity;
import com.ly.tool.net.ApiResponse;
import com.ly.tool.net.CommonInterceptor;
import com.ly.tool.net.DataResponse;
import com.ly.tool.util.AccountUtil;
import com.ly.tool.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.schedulers.Schedulers;

public class RetrofitUtils {

    static Retrofit retrofit;
    /**
     * In seconds, used for both the connect and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    static OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // 清空已有拦截器，只保留公共拦截器
        builder.interceptors().clear();
        // Every call made through retrofit passes through this interceptor.
        builder.addInterceptor(new CommonInterceptor());
        httpClient = builder.build();
        // The base URL is read once here from the api.base.url system property, falling back to
        // the fixed default when the property is unset.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(System.getProperty("api.base.url", "https://api.service.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RxApiService getRetrofit() {
        return getService(RxApiService.class);
    }

    /**
     * Each call creates a new proxy for the given interface; all proxies share one client and one
     * set of converters.
     */
    public static <T> T getService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static void request(Context ctx, boolean showLoadDialog, Observable observable, RequestListener<ApiResponse> listener) {
        observable.compose(schedulersTransformer())
                .subscribe(new MyObserver<ApiResponse>(ctx, showLoadDialog) {
                    @Override
                    public void onError(Throwable e, String message) {
                        // Transport and parse errors are always reported with code 404, along with
                        // the text that MyObserver has already toasted.
                        listener.onFailure(new NetFailureInfo(e, 404, message));
                        listener.onComplete();
                    }

                    @Override
                    public void onNextRealize(ApiResponse response) {
                        if (response.success()) {
                            listener.onSuccess(response);
                        } else {
                            // On code 900 the user is sent to the login screen and the listener
                            // gets neither onFailure nor onComplete.
                            if (tokenOverdueExitApp(ctx, response.getCode())) {
                                return;
                            }
                            // The server message is toasted only when the listener opts in.
                            if (listener.isShowFailureMessage()) {
                                ToastUtil.show(response.getMessage());
                            }
                            listener.onFailure(new NetFailureInfo(null, response.getCode(), response.getMessage()));
                        }
                        listener.onComplete();
                    }
                });
    }

    /**
     * Same flow as request, typed for responses that carry a data payload.
     */
    public static <T> void requestData(Context ctx, boolean showLoadDialog, Observable observable, RequestListener<DataResponse<T>> listener) {
        observable.compose(schedulersTransformer())
                .subscribe(new MyObserver<DataResponse<T>>(ctx, showLoadDialog) {
                    @Override
                    public void onError(Throwable e, String message) {
                        listener.onFailure(new NetFailureInfo(e, 404, message));
                        listener.onComplete();
                    }

                    @Override
                    public void onNextRealize(DataResponse<T> response) {
                        if (response.success()) {
                            listener.onSuccess(response);
                        } else {
                            if (tokenOverdueExitApp(ctx, response.getCode())) {
                                return;
                            }
                            if (listener.isShowFailureMessage()) {
                                ToastUtil.show(response.getMessage());
                            }
                            listener.onFailure(new NetFailureInfo(null, response.getCode(), response.getMessage()));
                        }
                        listener.onComplete();
                    }
                });
    }

    public static ObservableTransformer schedulersTransformer() {
        // Subscription and disposal run on the IO pool, while onNext, onError and onComplete
        // arrive on the Android main thread, where MyObserver's dialog and toast work happens.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Code 900 leads to logout, a toast and the login screen, then returns true to tell the caller
     * to stop handling the response. Any other code returns false with no side effects.
     */
    private static boolean tokenOverdueExitApp(Context context, int code) {
        // 900：登录信息过期
        if (code == 900) {
            AccountUtil.logout();
            ToastUtil.show("登录信息过期，请重新登录！");
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return false;
    }

}
