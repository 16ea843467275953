/*
 * Launches a coroutine that counts down once per second and passes each value to next. The start
 * hook gets the launched scope before the first tick, end runs on completion, and errors are
 * logged instead of rethrown.
 */
package com.ly.tool.ext

import com.ly.tool.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun CoroutineScope.countDown(time: Int, start: (CoroutineScope) -> Unit, end: () -> Unit, next: (Int) -> Unit) = launch {
    flow {
        for (i in time downTo 0) {
            // The wait comes before each emit, so time 3 gives 3, 2, 1, 0 at about 1, 2, 3 and 4
            // seconds; a negative time emits nothing.
            delay(1000)
            emit(i)
        }
    }.onStart { start.invoke(this@launch) }
        .onCompletion { end.invoke() }
        .catch { e ->
            val info = e.message ?: "Unkown Error"
            LogUtil.log(info)
        }
        .collect {
            next.invoke(it)
        }
}
