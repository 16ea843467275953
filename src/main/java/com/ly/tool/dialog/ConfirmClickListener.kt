/*
 * Login prompt listener: the first button opens LoginActivity and then runs confirm, while the
 * second button only runs cancel.
 */
package com.ly.tool.dialog

import android.content.Context
import android.content.Intent
import com.ly.tool.activity.LoginActivity

class ConfirmClickListener(
    private val context: Context,
    private val confirm: () -> Unit,
    private val cancel: () -> Unit
) : ConfirmDialog.ConfirmDialogListener {
    override fun oneClick() {
        context.startActivity(Intent(context, LoginActivity::class.java))
        confirm()
    }

    override fun twoClick() {
        cancel()
    }
}
