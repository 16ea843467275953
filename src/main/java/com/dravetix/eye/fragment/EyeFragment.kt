/*
 * Runs an eye-protection control screen with five mode buttons, an on/off toggle, and brightness
 * and intensity sliders. It turns taps and slider moves into EventBus events and updates its own
 * views from the EyeModeEvent and EyeProtectionEvent it receives. The current mode is kept in the
 * views: the selected button's text is opaque white and the rest are translucent, and
 * getSelectedIndex reads that back. Any code that sets a slider's progress also fires its
 * listener, so it posts an event too. Mode 4 is custom: it opens a dialog only after an
 * overlay-permission check and checkPaid.
 */
package com.dravetix.eye.fragment

import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.widget.SeekBar
import com.duoduohuyan.weishi.R
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.Constant
import com.ly.tool.ext.checkPaid
import com.dravetix.eye.databinding.FragmentEyeBinding
import dialog.ProtectionDialog
import event.AlphaChangedEvent
import event.BrightnessChangedEvent
import event.CustomProtectionEvent
import event.EyeModeEvent
import event.EyeProtectionEvent
import event.FloatingTypeEvent
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.access.PermissionHelper

class EyeFragment : BaseFragment<FragmentEyeBinding>() {

    private var selectedIndex = 0
    private var customColor = 0

    /**
     * Only the label, its colour and the icon change here. The toggle's click handler compares
     * this label text to decide which way to switch, so the two strings must stay in step with
     * that comparison.
     */
    private fun updateToggleButton(isChecked: Boolean) {
        if (isChecked) {
            binding.tvEyeProtection.text = "关闭护眼"
            binding.tvEyeProtection.setTextColor(Color.parseColor("#99FFFFFF"))
            binding.ivEyeProtection.setImageResource(R.drawable.eye_protection_icon)
        } else {
            binding.tvEyeProtection.text = "开启护眼"
            binding.tvEyeProtection.setTextColor(Color.parseColor("#FFFFFF"))
            binding.ivEyeProtection.setImageResource(R.drawable.eye_protection_icon1)
        }
    }

    /**
     * Derives the mode from text colours rather than the selectedIndex field. Each button is
     * tested in order, and the first whose text is exactly opaque white (#FFFFFF) wins. If none is
     * white, for example before any selection, the result is 0. The translucent #66FFFFFF set by
     * resetButtonStyles never matches.
     */
    private fun getSelectedIndex() : Int =
        when (binding.tvButton1.currentTextColor) {
            Color.parseColor("#FFFFFF") -> 0
            else -> when (binding.tvButton2.currentTextColor) {
                Color.parseColor("#FFFFFF") -> 1
                else -> when (binding.tvButton3.currentTextColor) {
                    Color.parseColor("#FFFFFF") -> 2
                    else -> when (binding.tvButton4.currentTextColor) {
                        Color.parseColor("#FFFFFF") -> 3
                        else -> when (binding.tvButton5.currentTextColor) {
                            Color.parseColor("#FFFFFF") -> 4
                            else -> 0
                        }
                    }
                }
            }
        }

    /**
     * Resets all five buttons first, so exactly one shows the selected icon and white text. An
     * index outside 0 to 4 leaves all five unselected.
     */
    private fun updateSelection(index: Int) {
        selectedIndex = index
        resetButtonStyles()
        when (index) {
            0 -> {
                binding.ivButton1.setImageResource(R.drawable.eye_button11)
                binding.tvButton1.setTextColor(Color.parseColor("#FFFFFF"))
            }
            1 -> {
                binding.ivButton2.setImageResource(R.drawable.eye_button21)
                binding.tvButton2.setTextColor(Color.parseColor("#FFFFFF"))
            }
            2 -> {
                binding.ivButton3.setImageResource(R.drawable.eye_button31)
                binding.tvButton3.setTextColor(Color.parseColor("#FFFFFF"))
            }
            3 -> {
                // 按钮4被选中
                binding.ivButton4.setImageResource(R.drawable.eye_button41)
                binding.tvButton4.setTextColor(Color.parseColor("#FFFFFF"))
            }
            4 -> {
                // 按钮5被选中
                binding.ivButton5.setImageResource(R.drawable.eye_button51)
                binding.tvButton5.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    private fun resetButtonStyles() {
        binding.ivButton1.setImageResource(R.drawable.eye_button1)
        binding.tvButton1.setTextColor(Color.parseColor("#66FFFFFF"))

        binding.ivButton2.setImageResource(R.drawable.eye_button2)
        binding.tvButton2.setTextColor(Color.parseColor("#66FFFFFF"))

        binding.ivButton3.setImageResource(R.drawable.eye_button3)
        binding.tvButton3.setTextColor(Color.parseColor("#66FFFFFF"))

        binding.ivButton4.setImageResource(R.drawable.eye_button4)
        binding.tvButton4.setTextColor(Color.parseColor("#66FFFFFF"))

        binding.ivButton5.setImageResource(R.drawable.eye_button5)
        binding.tvButton5.setTextColor(Color.parseColor("#66FFFFFF"))
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which these view updates need. Setting
     * progress from the mode's alpha, for example 0.35 to 35, also posts an AlphaChangedEvent if
     * the value differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eyeProtectionSelect(event: EyeModeEvent) {
        binding.seekBarIntensity.progress = (Constant.alphas[event.id]*100).roundToInt()
        updateSelection(event.id)
    }

    /**
     * The toggle never relabels itself on click; its label follows only this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eyeProtectionSwitch(event: EyeProtectionEvent) {
        updateToggleButton(event.enabled)
    }

    override fun init(savedInstanceState: Bundle?) {
        // 护眼开关
        binding.eyeProtectionBackground.setOnClickListener {
            // When the label offers turning protection on, the current mode is re-sent. Otherwise
            // only EyeProtectionEvent(false) is posted, and the label changes once that event
            // comes back through eyeProtectionSwitch.
            if (binding.tvEyeProtection.text.toString() == "开启护眼") {
                // Mode 4 is the custom mode; it resends the colour last chosen in the dialog
                // (customColor) instead of a FloatingTypeEvent.
                if (getSelectedIndex() != 4) {
                    EventBus.getDefault().post(FloatingTypeEvent(getSelectedIndex()))
                    // Intensity is sent as a 0 to 1 fraction, for example progress 40 becomes
                    // 0.4f.
                    EventBus.getDefault().post(AlphaChangedEvent(binding.seekBarIntensity.progress/ 100f))
                } else {
                    EventBus.getDefault().post(CustomProtectionEvent(customColor, binding.seekBarIntensity.progress/ 100f))
                }
            } else {
                EventBus.getDefault().post(EyeProtectionEvent(false))
            }
        }

        // Has the same effect as tapping button 1: mode 0 with its preset intensity.
        binding.ivNightMode.setOnClickListener {
            EventBus.getDefault().post(FloatingTypeEvent(0))
            binding.seekBarIntensity.progress = (Constant.alphas[0]*100).roundToInt()
            updateSelection(0)
        }

        binding.llButton1.setOnClickListener {
            EventBus.getDefault().post(FloatingTypeEvent(0))
            binding.seekBarIntensity.progress = (Constant.alphas[0]*100).roundToInt()
            updateSelection(0)
        }

        binding.llButton2.setOnClickListener {
            EventBus.getDefault().post(FloatingTypeEvent(1))
            binding.seekBarIntensity.progress = (Constant.alphas[1]*100).roundToInt()
            updateSelection(1)
        }

        binding.llButton3.setOnClickListener {
            EventBus.getDefault().post(FloatingTypeEvent(2))
            binding.seekBarIntensity.progress = (Constant.alphas[2]*100).roundToInt()
            updateSelection(2)
        }

        binding.llButton4.setOnClickListener {
            EventBus.getDefault().post(FloatingTypeEvent(3))
            binding.seekBarIntensity.progress = (Constant.alphas[3]*100).roundToInt()
            updateSelection(3)
        }

        binding.llButton5.setOnClickListener {
            // The custom mode does not post FloatingTypeEvent directly. The dialog's callback does
            // the posting and marks button 5 selected.
            PermissionHelper.checkOverlayPermission(context) {
                requestCustomDialog()
            }
        }
        binding.seekBarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.tvBrightness.text = progress.toString()
                // Progress 0 to 100 maps to a 0 to 1 fraction, for example 75 becomes 0.75f.
                EventBus.getDefault().post(BrightnessChangedEvent(progress / 100f))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBarIntensity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                binding.tvIntensity.text = progress.toString()
                EventBus.getDefault().post(AlphaChangedEvent(progress / 100f))
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        try {
            // Runs after the listeners are attached, so these initial values are also posted as
            // AlphaChangedEvent and BrightnessChangedEvent.
            binding.seekBarIntensity.progress = (Constant.alphas[0]*100).roundToInt()
            // 读取当前系统亮度设置（默认最大值为 255）
            val currentBrightness = Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                20
            )

            // 将系统亮度值转换为 SeekBar 的进度值（范围 0 - 100）
            val brightnessPercentage = (currentBrightness / 255.0f * 100).toInt()
            // A system brightness of 128 gives 128 / 255 × 100 = 50.19, truncated to 50. If the
            // setting is absent, the default of 20 gives 7.
            binding.seekBarBrightness.progress = brightnessPercentage
        } catch (e: Exception) {
            e.printStackTrace()
            // Reading the setting or requiring the context may throw. The slider then falls back
            // to 20, which posts 0.2f.
            binding.seekBarBrightness.progress = 20
        }
    }

    private fun requestCustomDialog() {
        // The dialog is built only inside checkPaid's block, after the overlay check that calls
        // this method.
        requireContext().checkPaid {
            ProtectionDialog(requireContext(), null, object : ProtectionDialog.Callback {
                override fun onCustomSelected(color: Int, strength: Float) {
                    // Kept so the toggle can resend the custom colour when protection is
                    // switched back on in mode 4.
                    customColor = color
                    EventBus.getDefault().post(CustomProtectionEvent(color, strength))
                    // Uses toInt, not roundToInt, so 0.567 becomes 56 rather than 57. The event
                    // already carries the exact strength, but this line also posts
                    // AlphaChangedEvent with the truncated value when it differs.
                    binding.seekBarIntensity.progress = (strength * 100).toInt()
                    updateSelection(4)
                }

                override fun onAlphaChanged(alpha: Float) {
                    // Updates the label and posts the alpha without moving seekBarIntensity, so
                    // the slider may lag behind the label until the user confirms or drags it.
                    binding.tvIntensity.text = (alpha*100).roundToInt().toString()
                    EventBus.getDefault().post(AlphaChangedEvent(alpha))
                }
                override fun onAlphaPreview(color: Int, strength: Float) {
                }

                override fun onCancel() {

                }

                override fun onClose() {
                }
            }).show()
        }
    }

    override fun createObserver() {

    }

    override fun useEventBus(): Boolean {
        return true
    }
}
