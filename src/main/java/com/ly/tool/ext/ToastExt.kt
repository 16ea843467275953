package com.ly.tool.ext

import android.content.Context
import android.widget.Toast

/**
 * File-level reference, so a new toast replaces any earlier one across all contexts.
 */
private var lastToast: Toast? = null

/**
 * 短暂显示 Toast 消息。
 *
 * @param message 要显示的消息文本。
 */
fun Context.showToast(message: String) {
    lastToast?.cancel() // 取消可能正在显示的Toast

    lastToast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
        show()
    }
}
