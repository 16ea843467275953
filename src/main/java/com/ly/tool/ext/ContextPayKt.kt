/*
 * Gates a paid action: the callback runs at once when FreeTrial.canUseFree allows it; otherwise a
 * PayDialog is shown, and its pay button opens PayActivity instead.
 */
package com.ly.tool.ext

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.ly.tool.activity.PayActivity
import com.ly.tool.dialog.PayDialog

fun Context.checkPaid(callback: () -> Unit){
    checkPaidWithLauncher(callback, null)
}

fun Context.checkPaidWithLauncher(callback: () -> Unit, launcher: ActivityResultLauncher<Intent>?) {
    //可以免费使用就直接回调,否则弹出付费界面
    if (FreeTrial.canUseFree()) {
        callback.invoke()
    }else{
        PayDialog(this).setCallback(object : PayDialog.PayCallback{
            override fun onPay() {
                // With a launcher, PayActivity is started for a result the caller handles; without
                // one it is a plain start. Either way the callback is not run on this path.
                if (launcher !=null){
                    launcher.launch(Intent(this@checkPaidWithLauncher, PayActivity::class.java))
                }else{
                    this@checkPaidWithLauncher.startActivity<PayActivity>()
                }
            }
        } ).show()

    }
}
