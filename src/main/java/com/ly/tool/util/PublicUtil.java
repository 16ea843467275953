/*
 * Reads app and device facts through PackageManager, Settings and resources, using the application
 * Context from ContextSetup, so init must run before any method here that takes no Context.
 * Package lookups that find nothing are caught and turned into "", null or false.
 */
package com.ly.tool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

/**
 * 应用信息相关工具，使用ContextSetup保存的应用Context
 */
public class PublicUtil {

    private static Context context() {
        return ContextSetup.getContext();
    }

    /**
     * 读取清单中application下的meta-data，没有时返回""
     */
    public static String metadata(String key) {
        try {
            Context ctx = context();
            // GET_META_DATA is needed for metaData to be filled in; without it the bundle is null.
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // 纯数字的值会被解析成数字，所以不用getString
            if (info.metaData != null && info.metaData.get(key) != null) {
                // For a value like 123 the bundle holds an Integer, and String.valueOf gives
                // "123".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static PackageInfo getAppInfo() {
        try {
            Context ctx = context();
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppName() {
        Context ctx = context();
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    public static String getAppPackage() {
        return context().getPackageName();
    }

    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    public static void setTextViewBold(TextView textView) {
        // Fake bold thickens the drawn strokes without switching to a bold font; invalidate makes
        // the view redraw with it.
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    /**
     * 设备唯一标识(ANDROID_ID)
     */
    public static String getUniqueId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean checkApkExist(String packageName) {
        return isInstalled(context(), packageName);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // A null or empty name counts as not installed without asking the package manager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // getApplicationInfo throws NameNotFoundException when no such package is visible,
            // which is read as not installed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
