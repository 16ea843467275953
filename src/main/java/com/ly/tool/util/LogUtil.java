/*
 * Writes debug logs with a default tag; String.valueOf turns a null message into "null".
 */
package com.ly.tool.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
