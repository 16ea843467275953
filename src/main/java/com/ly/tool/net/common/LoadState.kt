/*
 * Sealed load states. Only Fail sets code (default -1) and exception, which RequestFailTip uses to
 * choose its message.
 */
package com.ly.tool.net.common

sealed class LoadState private constructor(val msg: String, val code: Int = -1, val exception: Throwable? = null ) {
    class Loading(msg: String = "") : LoadState(msg)
    class Succeed(msg: String = "") : LoadState(msg)
    class Fail(msg: String = "", code: Int = -1, exception: Throwable? = null) : LoadState(msg, code, exception)
}
