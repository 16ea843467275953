/*
 * Back-press callback created disabled; once enabled, each back press runs the assigned callback
 * lambda.
 */
package com.ly.tool.base

import androidx.activity.OnBackPressedCallback

class HandleOnBackPressedCallback : OnBackPressedCallback(false) {

    lateinit var callback: () -> Unit

    override fun handleOnBackPressed() {
        callback()
    }
}
