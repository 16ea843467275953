/*
 * Shows short toasts from any thread using the application Context.
 */
package com.ly.tool.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 短时提示；非主线程调用时转到主线程显示
     */
    public static void show(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextSetup.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Toasts are created on a thread with a looper, so calls from other threads are posted
            // to the main one.
            handler.post(() -> Toast.makeText(ContextSetup.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
