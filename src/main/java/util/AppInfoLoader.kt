/*
 * Asks the package manager for MAIN/LAUNCHER activities and turns each remaining package into an
 * AppInfoBean with its label and icon.
 */
package util

import android.content.Context
import android.content.Intent
import bean.AppInfoBean

object AppInfoLoader {
    /** The installed apps that the launcher shows, this app left out. */
    @JvmStatic
    fun getAppList(context: Context): List<AppInfoBean> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // distinctBy keeps one entry per package, the first in query order.
        return pm.queryIntentActivities(intent, 0)
            .filter { it.activityInfo.packageName != context.packageName }
            .distinctBy { it.activityInfo.packageName }
            .map { AppInfoBean(it.activityInfo.packageName, it.loadLabel(pm).toString(), it.loadIcon(pm)) }
    }
}
