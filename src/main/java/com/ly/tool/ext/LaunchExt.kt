/*
 * Starts a coroutine in the ViewModel's scope and routes its failures to an onError callback,
 * which ignores them by default.
 */
package com.ly.tool.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 在 viewModelScope 中启动协程，异常交给 onError 处理
 fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {}) {
    viewModelScope.launch(CoroutineExceptionHandler { _, ex ->
        onError.invoke(ex)
    }) {
        // Exceptions from block are printed and passed to onError here; the outer handler only
        // gets throwables that escape this catch.
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke(e)
        }
    }
}
