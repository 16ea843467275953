/*
 * Lists installed apps in a searchable RecyclerView and lets the user give each app a color
 * overlay setting. The app list loads off the main thread into allAppInfoList, and the adapter
 * always shows either that list or a filtered copy of it. Tapping a row first passes an overlay
 * permission check, then opens AppEyeDialog for that package. The dialog callbacks store a
 * "color,alpha" string per package in SpUtils and post EventBus events for live preview or
 * restore. Each row shows its color swatch only while a non-empty setting is stored for the
 * package.
 */
package com.dravetix.eye.activity

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import bean.AppInfoBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.duoduohuyan.weishi.R
import com.ly.tool.util.InputMethodUtils
import com.ly.tool.util.SpUtils
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityAppEyeBinding
import dialog.AppEyeDialog
import event.AlphaChangedEvent
import event.AppEyeColorEvent
import event.ColorRestoreEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.AppInfoLoader
import app.access.PermissionHelper

class AppEyeActivity : BaseAdActivity<ActivityAppEyeBinding>() {

    private var adapter: RecyclerAdapter = RecyclerAdapter(R.layout.item_app_eye, ArrayList())
    /**
     * This list is replaced as a whole once loading finishes and is never changed by filtering.
     * Clearing the search therefore restores every app. A search made before loading ends finds
     * nothing.
     */
    private var allAppInfoList: List<AppInfoBean> = ArrayList() // 存储完整的应用列表

    @SuppressLint("NotifyDataSetChanged")
    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("应用护眼")

        binding.btnSearch.setOnClickListener { v ->
            InputMethodUtils.hideSoftInput(this@AppEyeActivity)
            filterApps()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The position indexes adapter.data, which holds the currently filtered list, so the item
        // read is the row that was tapped and not an entry of allAppInfoList.
        adapter.setOnItemClickListener { adapter, view, position ->
            PermissionHelper.checkOverlayPermission(context) {
                    val item = adapter.data[position] as AppInfoBean
                    AppEyeDialog(context, item.packageName, object : AppEyeDialog.Callback {
                        override fun onSave(color: Int, alpha: Float) {
                            // The stored format is color then alpha, so color -65536 with alpha
                            // 0.5 becomes "-65536,0.5". The adapter reads the text before the
                            // first comma back as an Int.
                            SpUtils.put(item.packageName, "$color,$alpha")
                            adapter.notifyDataSetChanged()
                            EventBus.getDefault().post(ColorRestoreEvent())
                        }

                        // Preview events only: nothing is written to SpUtils until onSave or
                        // onCancel.
                        override fun onAlphaChanged(alpha: Float) {
                            EventBus.getDefault().post(AlphaChangedEvent(alpha))
                        }

                        override fun onColorChanged(color: Int, alpha: Float) {
                            EventBus.getDefault().post(AppEyeColorEvent(color, alpha))
                        }

                        override fun onCancel() {
                            // An empty string counts as no setting, and convert then hides the
                            // swatch for this package.
                            SpUtils.put(item.packageName, "")
                            adapter.notifyDataSetChanged()
                            EventBus.getDefault().post(ColorRestoreEvent())
                        }

                        // Closing only restores the display and leaves any stored setting for the
                        // package unchanged.
                        override fun onClose() {
                            EventBus.getDefault().post(ColorRestoreEvent())
                        }
                    }).setAppInfo(item.icon, item.appName).show()
            }
        }

        // 加载应用列表
        loadAppList()

        binding.etSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // This filters on every keystroke, so the search button and the Enter key mainly
                // add hiding the keyboard.
                filterApps()
            }

        })

        // 添加软键盘搜索/回车事件监听
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || 
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                InputMethodUtils.hideSoftInput(this@AppEyeActivity)
                filterApps()
            }
            // Returning false leaves the EditText's default handling of the action in place.
            false
        }
    }

    /**
     * 加载应用列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadAppList() {
        // Runs in lifecycleScope, so loading is cancelled if the activity is destroyed. The list
        // is fetched on the IO dispatcher and handed to the adapter after withContext returns to
        // Main.
        lifecycleScope.launch(Dispatchers.Main) {
            // 在IO线程中执行耗时操作
            withContext(Dispatchers.IO) {
                allAppInfoList = AppInfoLoader.getAppList(context)
            }
            // 在主线程中更新UI
            adapter.setList(allAppInfoList)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 根据搜索条件过滤应用列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun filterApps() {
        // Matching uses a case-sensitive substring test on appName. For example, "Cam" matches
        // "Camera" but "cam" does not.
        val searchText = binding.etSearch.text.toString()
        if (searchText.isEmpty()) {
            // 如果搜索框为空，显示完整列表
            adapter.setList(allAppInfoList)
        } else {
            // 过滤应用名称
            val filteredList = allAppInfoList.filter { appInfo ->
                appInfo.appName.contains(searchText)
            }
            // The filtered result is copied into a mutable list before it is handed to the
            // adapter.
            adapter.setList(filteredList.toMutableList())
        }
        adapter.notifyDataSetChanged()
    }

    class RecyclerAdapter(layoutId: Int, data: ArrayList<AppInfoBean>) : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(layoutId, data) {
        override fun convert(holder: BaseViewHolder, item: AppInfoBean) {
            // Any failure while binding is printed and skipped, which leaves the row partly bound.
            try {
                // 使用Glide加载图标
                Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.imageView))
                holder.setText(R.id.tvName, item.appName)
                val view = holder.getView<View>(R.id.viewColor)
                val colorSetting: String = SpUtils.get(item.packageName, "") as String
                // Visibility is set before parsing. For an empty setting the swatch is already
                // hidden when parsing the empty first field throws into the catch below.
                view.visibility = if (TextUtils.isEmpty(colorSetting)) View.GONE else View.VISIBLE
                val background: GradientDrawable = view.background as GradientDrawable
                background.setColor(colorSetting.split(",")[0].toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createObserver() {
    }
}
