package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import com.duoduohuyan.weishi.R
import com.dravetix.eye.databinding.DialogColorPickerBinding
import com.ly.tool.constants.Constant
import com.ly.tool.util.SpUtils

/**
 * Picks the overlay colour and strength of one app, starting from the "colour,alpha" saved under
 * its package name. Changes are only previewed through the callback; the caller saves them.
 */
class AppEyeDialog(context: Context, packageName: String, private val callback: Callback) :
    Dialog(context, R.style.dialog_translation) {

    interface Callback {
        fun onSave(color: Int, alpha: Float)
        fun onAlphaChanged(alpha: Float)
        fun onColorChanged(color: Int, alpha: Float)
        fun onCancel()
        fun onClose()
    }

    private var color = Constant.colors[0]
    private var alpha = Constant.alphas[0]
    private var icon: Drawable? = null
    private var appName: String? = null

    init {
        val saved = SpUtils.get(packageName, "") as String
        if (saved.isNotEmpty()) {
            val params = saved.split(",")
            color = params[0].toInt()
            alpha = params[1].toFloat()
        }
    }

    fun setAppInfo(icon: Drawable, appName: String): AppEyeDialog {
        this.icon = icon
        this.appName = appName
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogColorPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ivIcon.setImageDrawable(icon)
        binding.tvAppName.text = appName
        binding.colorBarView.setCurrentColor(color)
        binding.seekBarIntensity.setBackgroundColor(color)
        binding.seekBarIntensity.setCurrentPosition(alpha)
        binding.colorBarView.setOnColorChangerListener {
            color = it
            binding.seekBarIntensity.setBackgroundColor(it)
            callback.onColorChanged(it, alpha)
        }
        binding.seekBarIntensity.setOnCurrentPositionListener {
            alpha = it
            callback.onAlphaChanged(it)
        }
        binding.tvPrimary.setOnClickListener {
            dismiss()
            callback.onSave(color, alpha)
        }
        binding.tvSecondary.setOnClickListener {
            dismiss()
            callback.onCancel()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            callback.onClose()
        }
    }
}
