package dialog

import android.content.Context
import android.graphics.drawable.Drawable
import com.ly.tool.util.SpUtils

/**
 * Picks the overlay colour and strength of one app, starting from the "colour,alpha" saved under
 * its package name. Changes are only previewed through the callback; the caller saves them.
 */
class AppEyeDialog(context: Context, packageName: String, callback: Callback) :
    ProtectionDialog(context, null, object : ProtectionDialog.Callback {
        /**
         * Save only hands the choice to the caller; nothing here writes SpUtils.
         */
        override fun onCustomSelected(color: Int, strength: Float) = callback.onSave(color, strength)
        override fun onAlphaChanged(alpha: Float) = callback.onAlphaChanged(alpha)
        override fun onAlphaPreview(color: Int, strength: Float) = callback.onColorChanged(color, strength)
        override fun onCancel() = callback.onCancel()
        override fun onClose() = callback.onClose()
    }) {

    interface Callback {
        fun onSave(color: Int, alpha: Float)
        fun onAlphaChanged(alpha: Float)
        fun onColorChanged(color: Int, alpha: Float)
        fun onCancel()
        fun onClose()
    }

    init {
        // The entry is "colour,alpha", for example "-65536,0.4" for red at 0.4; an empty entry
        // keeps the defaults.
        val saved = SpUtils.get(packageName, "") as String
        if (saved.isNotEmpty()) {
            // An entry without a comma or with a non-number throws here, while the dialog is being
            // built.
            val params = saved.split(",")
            color = params[0].toInt()
            strength = params[1].toFloat()
        }
    }

    // Returns this for chaining; call it before show(), since onCreate reads icon and title then.
    fun setAppInfo(icon: Drawable, appName: String): AppEyeDialog {
        this.icon = icon
        title = appName
        return this
    }
}
