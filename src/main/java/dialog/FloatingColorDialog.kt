package dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.WindowManager
import com.duoduohuyan.weishi.R
import com.dravetix.eye.databinding.DialogFloatingBinding
import com.ly.tool.constants.Constant

/**
 * The eye-protection overlay: a full-screen window over other apps that lets touches through and
 * tints the screen with a colour at a strength (alpha).
 */
class FloatingColorDialog(context: Context) : Dialog(context, R.style.dialog_translation) {

    private val binding = DialogFloatingBinding.inflate(layoutInflater)
    private var color = Constant.colors[0]
    private var alpha = Constant.alphas[0]

    // The colour and strength to go back to when a per-app colour ends; null while none is shown.
    private var before: Pair<Int, Float>? = null

    init {
        setContentView(binding.root)
        window?.apply {
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        apply()
    }

    /** A preset mode of [Constant]: its colour and alpha by index. */
    fun setFloatingType(type: Int) {
        before = null
        color = Constant.colors[type]
        alpha = Constant.alphas[type]
        apply()
    }

    fun setFloatingColor(color: Int, ratio: Float) {
        before = null
        this.color = color
        alpha = ratio
        apply()
    }

    /** A per-app colour; [reset] goes back to what was shown before it. */
    fun setAppColor(color: Int, ratio: Float) {
        if (before == null) before = Pair(this.color, alpha)
        this.color = color
        alpha = ratio
        apply()
    }

    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        apply()
    }

    fun setBrightness(brightness: Float) {
        window?.let { it.attributes = it.attributes.apply { screenBrightness = brightness } }
    }

    fun reset() {
        before?.let {
            color = it.first
            alpha = it.second
            before = null
            apply()
        }
    }

    private fun apply() {
        binding.layout.setBackgroundColor(color)
        binding.layout.alpha = alpha
    }
}
