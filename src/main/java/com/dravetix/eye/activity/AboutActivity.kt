/*
 * Fills an about screen from the app's own package info, its app name and the KEFU_QQ metadata
 * value, and opens ProtocolActivity with code 1 for the user agreement link and code 2 for the
 * privacy policy link.
 */
package com.dravetix.eye.activity

import android.os.Bundle
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.util.PublicUtil
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityAboutBinding

class AboutActivity : BaseAdActivity<ActivityAboutBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("关于我们")
        binding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon)
        // The version is shown with a "V " prefix, so versionName 1.2.0 displays as "V 1.2.0".
        binding.tvVersion.text = "V ${PublicUtil.getAppInfo().versionName}"
        binding.tvAppName.text = PublicUtil.getAppName()
        binding.tvQq.text = PublicUtil.metadata("KEFU_QQ")
        binding.tvUserAgreement.setOnClickListener {
            ProtocolActivity.start(context, 1)
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            ProtocolActivity.start(context, 2)
        }
    }

    override fun createObserver() {
    }

}
