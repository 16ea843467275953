/*
 * Shows a permission guide screen with the app's own icon and name, and closes as soon as its
 * container is tapped. The content block is given a short horizontal shake animation.
 */
package com.dravetix.eye.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import com.ly.tool.util.PublicUtil
import com.dravetix.eye.databinding.ActivityGuidePermissionBinding

/**
 * 授权管理页面
 */
class GuidePermissionActivity : AppCompatActivity() {
    lateinit var context: Context
    lateinit var binding: ActivityGuidePermissionBinding

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGuidePermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this

        val packageInfo = PublicUtil.getAppInfo()
        // The icon resource comes from the application info that PublicUtil returns for this
        // package.
        binding.ivIcon.setImageResource(packageInfo.applicationInfo.icon)
        binding.tvAppName.text = PublicUtil.getAppName()

        binding.container.setOnClickListener {
            onBackClick(it)
        }

        // Absolute values are pixels: the view moves from 0 to 18 px left, with no vertical
        // movement.
        val shake = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            -18f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f
        )

        shake.duration = 80
        shake.fillAfter = false
        shake.interpolator = AccelerateDecelerateInterpolator()
        // REVERSE with 8 repeats plays 9 passes of 80 ms, about 720 ms, swinging back and forth,
        // and fillAfter false leaves the view at its start when done.
        shake.repeatMode = Animation.REVERSE
        shake.repeatCount = 8

        binding.llContent.animation = shake
    }
}
