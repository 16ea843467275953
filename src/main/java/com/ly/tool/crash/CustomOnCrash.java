package com.ly.tool.crash;

import android.content.Context;
import android.content.Intent;

import com.ly.tool.util.ThrowableUtil;

/**
 * Replaces the default uncaught-exception handler: a crash opens {@link CrashActivity} in a new
 * task with the stack trace, then this process is killed.
 */
public class CustomOnCrash {

    public static final String EXTRA_STACK_TRACE = "crash_stack_trace";

    public static void install(Context app) {
        // The application context outlives any activity; starting from it is why NEW_TASK is set
        // below.
        final Context context = app.getApplicationContext();
        // Replaces any previous default handler without calling it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Intent intent = new Intent(context, CrashActivity.class)
                    .putExtra(EXTRA_STACK_TRACE, ThrowableUtil.getStackTrace(throwable))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            killCurrentProcess();
        });
    }

    /**
     * The crash screen runs in a fresh process, so the broken one is ended here.
     */
    static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        // System.exit ends the process if killProcess has not already done so.
        System.exit(10);
    }
}
