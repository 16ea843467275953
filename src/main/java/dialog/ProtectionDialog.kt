package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import com.duoduohuyan.weishi.R
import com.dravetix.eye.databinding.DialogColorPickerBinding
import com.ly.tool.constants.Constant

/**
 * Picks the custom eye-protection mode: a colour from the colour bar and a strength from the
 * slider. [title] and [icon] replace the layout's title and icon when given.
 */
open class ProtectionDialog(context: Context, protected var title: String?, private val callback: Callback) :
    Dialog(context, R.style.dialog_translation) {

    interface Callback {
        /** Save: the chosen colour and strength. */
        fun onCustomSelected(color: Int, strength: Float)
        fun onAlphaChanged(alpha: Float)
        /** The colour bar or the slider moved: the colour and the strength, before [onAlphaChanged]. */
        fun onAlphaPreview(color: Int, strength: Float)
        fun onCancel()
        fun onClose()
    }

    /**
     * Subclasses set these before the first show; onCreate reads them then.
     */
    protected var color = Constant.colors[0]
    protected var strength = Constant.alphas[0]
    protected var icon: Drawable? = null

    /**
     * Everything here runs at the first show, so later changes to title, icon, color or strength
     * are not shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogColorPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null title keeps the layout's own text.
        title?.let { binding.tvAppName.text = it }
        icon?.let { binding.ivIcon.setImageDrawable(it) }
        binding.colorBarView.setCurrentColor(color)
        binding.seekBarIntensity.setBackgroundColor(color)
        binding.seekBarIntensity.setCurrentPosition(strength)
        // A colour change previews with the current strength but never calls onAlphaChanged.
        binding.colorBarView.setOnColorChangerListener {
            color = it
            binding.seekBarIntensity.setBackgroundColor(it)
            callback.onAlphaPreview(it, strength)
        }
        // A slider move sends the preview first, then onAlphaChanged with the same strength.
        binding.seekBarIntensity.setOnCurrentPositionListener {
            strength = it
            callback.onAlphaPreview(color, it)
            callback.onAlphaChanged(it)
        }
        binding.tvPrimary.setOnClickListener {
            // Each button dismisses before its callback, so the callback sees the dialog closed.
            dismiss()
            callback.onCustomSelected(color, strength)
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
