/*
 * Serves as a menu that opens one of three test screens. Each button's click listener starts
 * EyesightTestActivity, ColorBlindnessTestActivity or AstigmatismTestActivity through the
 * startActivity extension.
 */
package com.dravetix.eye.activity

import android.os.Bundle
import android.view.View
import com.ly.tool.ext.startActivity
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityEyeTestBinding

class EyeTestActivity : BaseAdActivity<ActivityEyeTestBinding>() {

    // 打开视力测试
    private fun openEyesightTest(view: View) {
        startActivity<EyesightTestActivity>()
    }

    // 打开色盲测试
    private fun openColorBlindnessTest(view: View) {
        startActivity<ColorBlindnessTestActivity>()
    }

    // 打开散光测试
    private fun openAstigmatismTest(view: View) {
        startActivity<AstigmatismTestActivity>()
    }

    /**
     * Left empty because this screen keeps no state to observe.
     */
    override fun createObserver() {
    }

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
