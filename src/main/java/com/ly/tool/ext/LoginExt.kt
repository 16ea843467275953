/*
 * Runs ensure at once when the user is logged in; otherwise it shows the not-logged-in tip, whose
 * second callback runs cancel.
 */
package com.ly.tool.ext

import android.content.Context
import com.ly.tool.dialog.NotLoginTip
import com.ly.tool.util.AccountUtil

fun Context.ensureLogin(ensure: () -> Unit, cancel: () -> Unit = {}) {
    if (AccountUtil.isLogin().not()) {
        NotLoginTip.instance.show(this, {

        }
        ,{
            cancel.invoke()
        })
    } else {
        ensure.invoke()
    }
}
