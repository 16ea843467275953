/*
 * Stores the application Context in a static field and runs start-up in a fixed order in init. It
 * hands the context to ContextSetup, then reads the UMENG_CHANNEL metadata and renames "360" to
 * "c360". Next it pre-initialises Umeng with the UMENG_APPKEY metadata and sets up Bugly crash
 * reporting with the same channel. Finally it resets the StrictMode VM policy and installs
 * CustomOnCrash. Bugly uploads only from the process whose name, read from /proc, matches the
 * package name, or from any process whose name cannot be read.
 */
package com.ly.tool.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.ly.tool.crash.CustomOnCrash;
import com.ly.tool.util.PublicUtil;
import com.ly.tool.util.ContextSetup;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppInitializer {

    /**
     * Assigned by init and null until it runs.
     */
    public static Context appContext;

    public static void initStrictMode() {
        try {
            // Replace the default VM policy with an empty one
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static String readProcessName(int pid) {
        BufferedReader mBufferedReader = null;
        try {
            // cmdline holds the process's arguments separated by NUL bytes. readLine reads up to a
            // newline, and trim strips the trailing NULs because they sort below a space.
            mBufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = mBufferedReader.readLine();
            if (!TextUtils.isEmpty(processName))
                processName = processName.trim();
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (mBufferedReader != null) {
                    mBufferedReader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading fails; the caller treats null as an unknown name.
        return null;
    }

    /**
     * 初始化腾讯Bugly
     *
     * @param app     应用上下文
     * @param channel 渠道名
     */
    private void initCrashReport(Context app, String channel) {
        String packageName = app.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
        strategy.setAppChannel(channel);
        strategy.setAppPackageName(app.getPackageName());
        // True when the name equals the package, as in the main process, or is unknown. A process
        // named with a ":suffix" after the package gets false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(app, "BUGLY_APP_ID", false, strategy);
    }

    public void init(Context app, Application application) {
        appContext = app;
        ContextSetup.init(app);
        String channel = PublicUtil.metadata("UMENG_CHANNEL");
        // The renamed channel is the one passed to both Umeng and Bugly.
        if ("360".equals(channel))
            channel = "c360";
        UMConfigure.preInit(app, PublicUtil.metadata("UMENG_APPKEY"), channel);
        initCrashReport(app, channel);
        initStrictMode();
        CustomOnCrash.install(app);
    }

}
