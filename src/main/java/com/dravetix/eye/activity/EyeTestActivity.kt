package com.dravetix.eye.activity

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ly.tool.ext.applyIf
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityEyeTestBinding

class EyeTestActivity : BaseAdActivity<ActivityEyeTestBinding>() {

    // 打开视力测试
    private fun openEyesightTest(view: View) {
        // flags and extras are always null, so only the Service check can change the Intent. That
        // check is false here because this is an Activity.
        val flags: Int? = null
        val extras: Bundle? = null
        // Opens the eyesight test. The chain only adds a flag or extras when its condition holds.
        startActivity(Intent(this, EyesightTestActivity::class.java)
            .applyIf((this as Any) is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .applyIf(flags != null) { addFlags(flags!!) }
            .applyIf(extras != null) { putExtras(extras!!) })
    }

    // 打开色盲测试
    private fun openColorBlindnessTest(view: View) {
        val flags: Int? = null
        val extras: Bundle? = null
        // Opens the color blindness test in the same way as the eyesight test.
        startActivity(Intent(this, ColorBlindnessTestActivity::class.java)
            .applyIf((this as Any) is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .applyIf(flags != null) { addFlags(flags!!) }
            .applyIf(extras != null) { putExtras(extras!!) })
    }

    // 打开散光测试
    private fun openAstigmatismTest(view: View) {
        val flags: Int? = null
        val extras: Bundle? = null
        // Opens the astigmatism test in the same way as the other tests.
        startActivity(Intent(this, AstigmatismTestActivity::class.java)
            .applyIf((this as Any) is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .applyIf(flags != null) { addFlags(flags!!) }
            .applyIf(extras != null) { putExtras(extras!!) })
    }

    override fun createObserver() {
    }

    /**
     * Links each button to the matching test screen.
     */
    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("眼力测试")

        // 设置点击事件
        binding.btnEyesight.setOnClickListener {
            openEyesightTest(it)
        }

        binding.btnColorBlindness.setOnClickListener {
            openColorBlindnessTest(it)
        }

        binding.btnAstigmatism.setOnClickListener {
            openAstigmatismTest(it)
        }
    }
}
