/*
 * Base activity that creates an AdControl in onCreate, passes it the adLayout view when ads are
 * enabled, and destroys it in onDestroy before the superclass teardown.
 */
package com.dravetix.eye.base

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import ad.AdControl
import com.duoduohuyan.weishi.R
import com.ly.tool.base.BaseActivity

abstract class BaseAdActivity<VB : ViewBinding> : BaseActivity<VB>() {
    lateinit var adControl: AdControl

    /**
     * Override to false to skip ad loading; adControl is still created and destroyed.
     */
    protected open val isAdEnabled: Boolean
        protected get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adControl = AdControl()
        if (isAdEnabled) {
            loadAdLayout()
        }
    }

    override fun onDestroy() {
        adControl.destroy()
        super.onDestroy()
    }

    private fun loadAdLayout() {
        val adFl = findViewById<LinearLayout>(R.id.adLayout)
        if (adFl != null) {
            adControl.showAd(adFl, this)
        }
    }
}
