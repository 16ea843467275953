package statusbar

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /** Draws the content under a status bar of the given colour and keeps [view] below the bar. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, view: View) {
        // Layout-fullscreen lets content draw under the status bar; the padding below keeps the
        // view clear of it.
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = color
        setTopPadding(activity, 0, view)
    }

    /** Pads [view] by the status bar's height plus [extra] pixels. */
    @JvmStatic
    fun setTopPadding(activity: Activity, extra: Int, view: View) {
        // If the system dimen is absent, the id is 0 and the padding is only extra.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, height + extra, view.paddingRight, view.paddingBottom)
    }
}
