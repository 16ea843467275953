/*
 * Holds the application Context in a static field; getContext returns null until init has been
 * called.
 */
package com.ly.tool.util;

import android.content.Context;

/**
 * 保存应用级Context，供各工具类使用；由AppInitializer在启动时调用init
 */
public class ContextSetup {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
