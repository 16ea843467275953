/*
 * A lazily created singleton shows the not-logged-in confirm dialog. The last dialog is kept in
 * the companion, so show can return early while it is still visible.
 */
package com.ly.tool.dialog

import android.content.Context

class NotLoginTip private constructor() {

    fun show(
        ctx: Context,
        confirm: () -> Unit = {},
        cancel: () -> Unit = {}
    ) { // 不允许重复弹未登录对话框
        if (dialog != null && dialog?.dialog?.isShowing!!) return
        // The dialog is built, shown and stored here.
        dialog = ConfirmDialog.Builder(ctx, "提示", "您还未登录，请先登录/注册账号！", "登录")
            .setCancelText("取消")
            .setListener(ConfirmClickListener(ctx, confirm, cancel))
            .show(false)
    }

    companion object {
        /**
         * Shared by every caller, so the repeat check spans all screens.
         */
        private var dialog: ConfirmDialog? = null

        val instance: NotLoginTip by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotLoginTip()
        }
    }
}
