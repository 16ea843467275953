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

    // Whether a preset or custom colour is on (set since the last dismiss).
    private var protectionOn = false
    private var appColorShown = false
    // The colour and strength to go back to when a per-app colour ends; null when the overlay was
    // shown only for that app and is hidden again.
    private var before: Pair<Int, Float>? = null

    init {
        setContentView(binding.root)
        window?.apply {
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            // Not touchable and not focusable, so every touch and key goes to the app underneath.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // Clearing the dim leaves the tint as the only change to the screen.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Draws preset 0, so the layout has a colour before any mode is chosen.
        apply()
    }

    /** A preset mode of [Constant]: its colour and alpha by index. */
    fun setFloatingType(type: Int) {
        protectionOn = true
        appColorShown = false
        color = Constant.colors[type]
        alpha = Constant.alphas[type]
        apply()
    }

    fun setFloatingColor(color: Int, ratio: Float) {
        protectionOn = true
        appColorShown = false
        this.color = color
        alpha = ratio
        apply()
    }

    /** A per-app colour; [reset] goes back to what was shown before it. */
    fun setAppColor(color: Int, ratio: Float) {
        // Only the first per-app colour in a row records the state to return to, so app A then app
        // B still goes back to the state before A.
        if (!appColorShown) before = if (protectionOn) Pair(this.color, alpha) else null
        appColorShown = true
        this.color = color
        alpha = ratio
        apply()
    }

    /**
     * Changes only the strength and leaves protectionOn and before alone, so a later reset still
     * restores the old strength.
     */
    fun setAlpha(alpha: Float) {
        this.alpha = alpha
        apply()
    }

    fun setBrightness(brightness: Float) {
        // Sets only this window's brightness, 0.0..1.0, through its layout attributes.
        window?.let { it.attributes = it.attributes.apply { screenBrightness = brightness } }
    }

    fun reset() {
        // A reset with no per-app colour showing is ignored.
        if (!appColorShown) return
        appColorShown = false
        val previous = before
        if (previous == null) {
            // The overlay was up only for that app, so it is hidden again.
            dismiss()
        } else {
            color = previous.first
            alpha = previous.second
            apply()
        }
    }

    override fun dismiss() {
        // Both flags clear, so a per-app colour shown after this records nothing to return to.
        protectionOn = false
        appColorShown = false
        super.dismiss()
    }

    private fun apply() {
        binding.layout.setBackgroundColor(color)
        binding.layout.alpha = alpha
    }
}
