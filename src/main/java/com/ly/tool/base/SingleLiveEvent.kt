/*
 * Delivers each set value at most once. setValue raises a pending flag, and the observer wrapper
 * that first sees it clears it with compareAndSet before forwarding. Later observers, and replays
 * when a lifecycle becomes active again, find the flag cleared and skip.
 */
package com.ly.tool.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ly.tool.util.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 这是一个可以通过保证每次更新仅传递给单个观察者来处理事件的Live
 * 当你不想toast，navigation，等等.
 *
 * 只有一个观察者会收到更新。
 *
 * 要使用此类，请将其用作通常的LiveData。
 * - 声明：private final SingleLiveEvent<User> mUser = new SingleLiveEvent<>（）;
 * - 订阅：mUser.observe（）
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Extra observers are allowed, but only the first wrapper to clear the flag receives each
        // value.
        if (hasActiveObservers()) {
            LogUtil.log("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, because active observers are called
        // inside that call.
        pending.set(true)
        super.setValue(value)
    }
}
