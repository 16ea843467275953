package bean

import android.graphics.drawable.Drawable

/** One launchable installed app. */
class AppInfoBean(val packageName: String, val appName: String, val icon: Drawable)
