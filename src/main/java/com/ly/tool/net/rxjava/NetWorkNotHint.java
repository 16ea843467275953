/*
 * Lazily created singleton that shows a confirm dialog asking the user to connect, with a button
 * that opens the network settings. The dialog is held in a static field, and a new one is built
 * only when none exists or the last one is no longer showing, so repeated network errors do not
 * stack dialogs.
 */
package com.ly.tool.net.rxjava;

import android.content.Context;

import com.ly.tool.dialog.ConfirmDialog;
import com.ly.tool.util.NetworkUtils;

public class NetWorkNotHint {
    private static ConfirmDialog dialog;

    private NetWorkNotHint() {
    }

    public static final NetWorkNotHint getInstance() {
        return NetWorkNotHint.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final NetWorkNotHint INSTANCE = new NetWorkNotHint();
    }


    public void show(final Context ctx) {
        if (dialog == null || !dialog.getDialog().isShowing()) {
            dialog = new ConfirmDialog.Builder(ctx,
                    "网络提示",
                    "网络未连接，请连接网络后再试",
                    "打开设置")
                    .setCancelText("取消")
                    .setListener(
                            new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void oneClick() {
                                    // Uses the context passed to the show call that built this
                                    // dialog.
                                    NetworkUtils.openSettings(ctx);
                                }
                            }).show(false);

        }
    }
}
