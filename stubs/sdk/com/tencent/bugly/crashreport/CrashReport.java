// Stand-in for the Bugly crash-reporting SDK (its service cannot be reached from here; the served
// SDK tries to report to it from background threads): it uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setAppPackageName(String appPackageName) {
        }

        public void setUploadProcess(boolean uploadProcess) {
        }
    }
}
