/*
 * Wraps one lazily created spinner ProgressDialog per instance, showing it with a default or
 * custom message and dismissing it on request.
 */
package com.ly.tool.net.rxjava;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {

    /**
     * Built on the first showDialog call with that call's context; later calls reuse it even when
     * given another context.
     */
    private ProgressDialog progDialog = null;

    // 关闭Dialog
    public void dismissDialog() {
        // Does nothing when no dialog has been shown yet.
        if (progDialog != null) {
            progDialog.dismiss(); // 销毁
        }
    }

    // Dialog默认加载框
    public void showDialog(Context ctx, boolean cancelable) {
        if (progDialog == null) {
            progDialog = new ProgressDialog(ctx);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
        }
        // The message and the cancelable setting are reapplied on every call, so a reused dialog
        // takes the latest values.
        progDialog.setMessage("正在加载...");
        progDialog.setCancelable(cancelable);
        progDialog.show();
    }


    // Dialog自定义加载框
    public void showDialog(Context ctx, String loadText, boolean cancelable) {
        if (progDialog == null) {
            progDialog = new ProgressDialog(ctx);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setIndeterminate(false);
        }
        progDialog.setMessage(loadText);
        progDialog.setCancelable(cancelable);
        progDialog.show();
    }

}
