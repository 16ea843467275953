/*
 * Routes work to three fixed places: a single-thread executor so database tasks run one at a time
 * in submission order, a three-thread pool for network calls, and a Handler bound to the main
 * Looper for UI work.
 */
package com.ly.tool.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    // 磁盘IO线程池
    private static final Executor dbIO = Executors.newSingleThreadExecutor();
    // 网络IO线程池
    private static final Executor networkIO = Executors.newFixedThreadPool(3);
    // UI线程
    private static final Handler handler = new Handler(Looper.getMainLooper());


    public static void runDbIO(Runnable runnable) {
        dbIO.execute(runnable);
    }

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }

    public static void runOnUi(Runnable runnable) {
        handler.post(runnable);
    }
}
