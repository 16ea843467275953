/*
 * Runs a home screen that shows the light level, turns a tinted floating overlay on and off, and
 * retints that overlay when a configured app comes to the foreground. A background thread polls
 * the foreground package every 30 ms and looks up a "color,ratio" string stored under that package
 * name. It posts any match to the main thread, where overlay-permission and paid checks gate
 * showing the shared dialog. EventBus events from other screens set color, type, alpha and
 * brightness on the same dialog, and EyeProtectionEvent keeps the toggle label in step with it.
 * The light sensor is listened to only between onResume and onPause, and only if initBrightness
 * found one.
 */
package com.dravetix.eye.fragment

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import app.access.ForegroundApp
import app.access.PermissionHelper
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.checkPaid
import com.ly.tool.ext.startActivity
import com.ly.tool.util.DateUtil
import com.ly.tool.util.LogUtil
import com.ly.tool.util.SpUtils
import com.dravetix.eye.activity.AppEyeActivity
import com.dravetix.eye.activity.EyeTestActivity
import com.dravetix.eye.databinding.FragmentHomeBinding
import dialog.FloatingColorDialog
import event.AlphaChangedEvent
import event.AppEyeColorEvent
import event.BrightnessChangedEvent
import event.ColorRestoreEvent
import event.CustomProtectionEvent
import event.EyeModeEvent
import event.EyeProtectionEvent
import event.FloatingTypeEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private lateinit var sensorManager: SensorManager
    /**
     * Set only by initBrightness; it gates sensor registration, the lux-based overlay type choice,
     * and whether brightness events rewrite the label.
     */
    private var lightSensorAvailable: Boolean = false

    /**
     * Stays 0 until the first sensor event, so a toggle tap before any reading picks type 0.
     */
    private var currentLux: Float = 0f
    /**
     * Only readings strictly above 40 lux choose overlay type 1; exactly 40 still gives type 0.
     */
    private val LUX_THRESHOLD = 40f

    // --- 核心状态管理 ---
    // 线程运行开关
    private val running = AtomicBoolean(true)
    // 记录“当前是否处于控制状态”，true=已命中白名单，false=未命中
    private val isAppControlled = AtomicBoolean(false)
    // 记录当前命中白名单的应用包名
    private var currentAppPackage: String = ""
    // UI层传感器监听器
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // For a TYPE_LIGHT sensor, values[0] is the illuminance in lux.
            val lux = event.values[0]
            currentLux = lux
            // The label shows the rounded reading, while currentLux keeps the raw reading used by
            // the threshold check.
            binding.tvBrightness.text = lux.roundToInt().toString()
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Created once in init; every path shows, recolors, resets or dismisses this one dialog, so
     * app-specific and user-chosen colors overwrite each other.
     */
    private lateinit var dialogFloating: FloatingColorDialog

    /**
     * The dialog must exist before the click handlers or the monitor thread can reach it, so it is
     * built first.
     */
    override fun init(savedInstanceState: Bundle?) {
        dialogFloating = FloatingColorDialog(requireContext())
        initBrightness()
        binding.tvDate.text = "${DateUtil.today()}，新的一天！"
        binding.tvEyeProtectionMode.setOnClickListener { onEyeProtectionClick(it) }
        binding.llButton1.setOnClickListener { onOverlayClick(it) }
        binding.llButton2.setOnClickListener { onEyeTestClick(it) }

        // 启动核心监控线程
        startMonitoringThread()
    }

    override fun onDestroyView() {
        // 停止循环
        running.set(false)
        dialogFloating.dismiss()
        super.onDestroyView()
    }

    override fun onPause() {
        if (lightSensorAvailable) sensorManager.unregisterListener(sensorListener)
        super.onPause()
    }

    override fun onResume() {
        if (lightSensorAvailable) {
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        super.onResume()
    }

    override fun useEventBus(): Boolean = true

    // ================== 核心监控逻辑 ==================

    /**
     * 后台线程循环检测前台应用：
     * 1. 前台应用在白名单中且包名发生变化时，按其配置显示悬浮窗颜色。
     * 2. 前台应用不在白名单中且之前处于控制状态时，恢复颜色和比例。
     */
    private fun startMonitoringThread() {
        // onDestroyView stopped the loop; a view made again starts it anew
        running.set(true)
        val monitorThread = object : Thread() {
            override fun run() {
                while (running.get()) {
                    try {
                        // requireContext throws once the fragment is detached; the outer catch
                        // takes it and the loop retries on the next pass until running turns
                        // false.
                        val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // 1. 获取当前顶层包名
                        val topPackage = ForegroundApp.getForegroundPackage(context, activityManager)
                        // 2. 检查白名单
                        val config = SpUtils.get(topPackage, "") as String
                        // A package counts as configured only when its stored string is non-empty;
                        // an empty top package is never treated as configured.
                        val isTargetApp = !TextUtils.isEmpty(topPackage) && config.isNotEmpty()

                        if (isTargetApp) {
                            // 检测到白名单应用，只有包名变化时才重新应用配色
                            if (topPackage != currentAppPackage) {
                                currentAppPackage = topPackage
                                LogUtil.log("检测到了")
                                isAppControlled.set(true)
                                // 执行启动悬浮窗动作 (必须切回主线程)
                                requireActivity().runOnUiThread {
                                    // 配置格式：颜色,比例
                                    val params = config.split(",")
                                    // A config such as "-65536,0.5" gives color -65536 and ratio
                                    // 0.5. A string without a comma or with non-numeric parts
                                    // throws here on the main thread, outside the monitor loop's
                                    // catch.
                                    applyAppEyeColor(params[0].toInt(), params[1].toFloat())
                                }
                            }
                        } else {
                            // Clearing the package means that coming back to the same app later
                            // counts as a change and applies its color again.
                            currentAppPackage = ""
                            // Restoring only on the switch from controlled to uncontrolled makes
                            // the reset run once per exit, not on every poll.
                            if (isAppControlled.get()) {
                                // 已离开白名单应用：解除控制状态并恢复颜色
                                LogUtil.log("未检测到")
                                isAppControlled.set(false)
                                requireActivity().runOnUiThread {
                                    restoreColorAndRatio(ColorRestoreEvent())
                                }
                            }
                        }

                        try {
                            sleep(30)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        monitorThread.start()
    }

    // 统一的悬浮窗启动方法 (在主线程调用)
    private fun applyAppEyeColor(color: Int, ratio: Float) {
        PermissionHelper.checkOverlayPermission(context) {
            // Showing happens only inside the callback handed to PermissionHelper, so nothing is
            // drawn unless that helper invokes it.
            applyAppEyeColorOnMain(color, ratio)
        }
    }

    private fun applyAppEyeColorOnMain(color: Int, ratio: Float) {
        requireContext().checkPaid {
            // Showing before setting the color makes the color land on a visible dialog; later
            // calls only recolor it.
            if (!dialogFloating.isShowing) {
                dialogFloating.show()
            }
            // Unlike the user color and type paths, this path posts no EyeProtectionEvent, so the
            // toggle label does not change.
            dialogFloating.setAppColor(color, ratio)
        }
    }

    // ================== 其他逻辑 ==================

    // 供 EventBus 调用
    private fun applyFloatingColor(color: Int, ratio: Float) {
        PermissionHelper.checkOverlayPermission(context) {
            applyFloatingColorOnMain(color, ratio)
        }
    }

    private fun applyFloatingColorOnMain(color:Int, ratio:Float) {
        requireContext().checkPaid {
            if (!dialogFloating.isShowing) {
                dialogFloating.show()
            }
            dialogFloating.setFloatingColor(color, ratio)
            // The event comes back to eyeProtectionSwitch in this fragment and switches the label
            // to its on state.
            EventBus.getDefault().post(EyeProtectionEvent(true))
        }
    }

    private fun applyFloatingType(type:Int) {
        PermissionHelper.checkOverlayPermission(context) {
            applyFloatingTypeOnMain(type)
        }
    }

    private fun applyFloatingTypeOnMain(type: Int) {
        requireContext().checkPaid {
            if (!dialogFloating.isShowing) {
                dialogFloating.show()
            }
            dialogFloating.setFloatingType(type)
            EventBus.getDefault().post(EyeProtectionEvent(true))
        }
    }

    private fun onEyeProtectionClick(view: View) {
        // The label text is the only on/off state: showing "护眼模式" means the overlay is off.
        val isEyeProtectionOff =binding.tvEyeProtectionMode.text.toString() == "护眼模式"
        if (isEyeProtectionOff) {
            // 环境光较强时使用类型 1，否则使用类型 0
            if (lightSensorAvailable && currentLux > LUX_THRESHOLD) {
                applyFloatingType(1)
                EventBus.getDefault().post(EyeModeEvent(1))
            } else {
                applyFloatingType(0)
                EventBus.getDefault().post(EyeModeEvent(0))
            }
        } else {
            // Turning off only posts the event; eyeProtectionSwitch does the dismissing.
            EventBus.getDefault().post(EyeProtectionEvent(false))
        }
    }

    /**
     * The label and its color are set from the event rather than at the click, so any sender keeps
     * the toggle in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eyeProtectionSwitch(event: EyeProtectionEvent) {
        if (event.enabled) {
            binding.tvEyeProtectionMode.text = "护眼关闭"
            binding.tvEyeProtectionMode.setTextColor(Color.parseColor("#99FFFFFF"))
        } else {
            binding.tvEyeProtectionMode.text = "护眼模式"
            binding.tvEyeProtectionMode.setTextColor(Color.parseColor("#FFFFFF"))
            dialogFloating.dismiss()
        }
    }

    private fun onOverlayClick(view: View) {
        // Usage access is needed to read the foreground app, and the per-app color screen opens
        // only after that check passes.
        PermissionHelper.checkUsageAccess(context){
            openFloatingWindow()
        }
    }

    private fun openFloatingWindow(){
        requireContext().checkPaid {
            requireContext().startActivity<AppEyeActivity>()
        }

    }

    private fun onEyeTestClick(view: View) {
        requireContext().startActivity<EyeTestActivity>()
    }

    private fun initBrightness(){
        try {
            sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val lightSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
            if (!hasLightSensor() || lightSensor == null) {
                // SCREEN_BRIGHTNESS is stored on a 0–255 scale; 20 is used only when the setting
                // cannot be read.
                val lightValue: Int = Settings.System.getInt(requireContext().contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    20)

                // For example, a value of 128 gives 50.19 percent, shown as "50".
                val percent = (lightValue / 255.0f) * 100

                binding.tvBrightness.text = percent.toInt().toString()
                binding.tvBrightnessTip.text = "屏幕亮度"
                return
            }else{
                // This is the only place the flag turns true; an exception earlier leaves it false
                // and leaves the label unchanged.
                lightSensorAvailable=true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hasLightSensor(): Boolean {
        return try {
            // A light sensor counts only if both this full list scan and getDefaultSensor report
            // one.
            sensorManager.getSensorList(Sensor.TYPE_ALL).any { it.type == Sensor.TYPE_LIGHT }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun restoreColorAndRatio(event: ColorRestoreEvent) {
        // Resetting only a showing dialog makes a restore with no overlay visible do nothing.
        if (dialogFloating.isShowing) {
            dialogFloating.reset()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showAppEyeColor(event: AppEyeColorEvent) {
        applyAppEyeColor(event.color, event.ratio)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFloatingColor(event: CustomProtectionEvent) {
        applyFloatingColor(event.color, event.ratio)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFloatingDepthRatioColor(event: AlphaChangedEvent) {
        // Alpha changes apply only to a showing overlay; they are not stored for a later show.
        if (dialogFloating.isShowing) {
            dialogFloating.setAlpha(event.alpha)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFloatingSetBrightness(event: BrightnessChangedEvent) {
        if (dialogFloating.isShowing) {
            dialogFloating.setBrightness(event.brightness)

            // With a sensor the label shows lux, so only without one does it mirror the overlay
            // brightness; for example, 0.35 shows "35".
            if (!lightSensorAvailable) {
                binding.tvBrightness.text = (event.brightness * 100).toInt().toString()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showFloatingType(event: FloatingTypeEvent) {
        // Routed through the same permission and paid checks as a toggle tap, so this also posts
        // EyeProtectionEvent(true).
        applyFloatingType(event.type)
    }

    override fun createObserver() {
    }

}
