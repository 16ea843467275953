/*
 * Finds the package that was most recently in the foreground. On Lollipop and newer it picks the
 * usage-stats entry with the latest last-used time; on older releases it reads the package of the
 * top running task. Any exception, missing service or empty result yields null.
 */
package app.access;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ForegroundApp {

    public static String getForegroundPackage(Context context, ActivityManager activityManager) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                if (usageStatsManager != null) {
                    // Querying from time 0 to now covers every stored interval, so packages used
                    // long ago are compared too.
                    List<UsageStats> stats = usageStatsManager.queryUsageStats(
                            UsageStatsManager.INTERVAL_BEST,
                            0,
                            System.currentTimeMillis());

                    if (stats == null || stats.isEmpty()) {
                        return null;
                    }

                    int maxIndex = 0;
                    for (int i = 0; i < stats.size(); i++) {
                        // Strict greater-than keeps the earliest entry on ties; for last-used
                        // times 5, 9, 9 the loop picks index 1.
                        if (stats.get(i).getLastTimeUsed() > stats.get(maxIndex).getLastTimeUsed()) {
                            maxIndex = i;
                        }
                    }

                    return stats.get(maxIndex).getPackageName();
                }
            } else {
                // Only one task is requested, the top one, whose activity package is returned.
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                if (tasks != null && tasks.size() > 0) {
                    return tasks.get(0).topActivity.getPackageName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
