/*
 * Shows the user agreement or the privacy policy page from the app's assets in the layout's
 * webView, choosing by the int type extra that start puts on the intent.
 */
package com.ly.tool.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityProtocolBinding
import com.ly.tool.ext.AddNewTaskFlag
import com.ly.tool.ext.applyIf

/**
 * 用户协议 / 隐私政策, shown from the pages shipped in assets.
 */
class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {

    override fun createObserver() {
        // 本页面没有需要监听的数据
    }

    override fun init(savedInstanceState: Bundle?) {
        // Any type other than 2 shows the user agreement.
        val privacy = intent.getIntExtra(EXTRA_TYPE, TYPE_AGREEMENT) == TYPE_PRIVACY
        setTitleCenter(if (privacy) "隐私政策" else "用户协议", true)
        // The page is chosen by the same privacy flag as the title, so title and content always
        // agree.
        binding.webView.loadUrl(
            "file:///android_asset/" + if (privacy) "privacy_policy.html" else "user_agreement.html"
        )
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val TYPE_AGREEMENT = 1
        private const val TYPE_PRIVACY = 2

        /**
         * @param type 1 用户协议，2 隐私政策
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            // applyIf applies AddNewTaskFlag only when context is not an Activity, the case in
            // which Android will not start an activity without FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(
                Intent(context, ProtocolActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .applyIf(context !is Activity, AddNewTaskFlag)
            )
        }
    }
}
