/*
 * Hosts the app's three main pages in a ViewPager2 driven only by a bottom tab bar. Each tab tap
 * sets the pager's current item, and the page-change callback redraws every tab as unselected
 * before highlighting the selected one. Startup also stores the first-use time once and calls the
 * paid-status check. Back needs two presses within two seconds to leave.
 */
package com.dravetix.eye.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.duoduohuyan.weishi.R
import com.ly.tool.ext.checkPaidWithLauncher
import com.ly.tool.util.SpUtils
import com.ly.tool.util.ToastUtil
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityMainBinding
import com.dravetix.eye.fragment.EyeFragment
import com.dravetix.eye.fragment.HomeFragment
import com.dravetix.eye.fragment.SettingFragment

class MainActivity : BaseAdActivity<ActivityMainBinding>() {
    /**
     * Time of the last back press that showed the exit hint; 0 until then, so the first press
     * always gets the hint.
     */
    private var lastBackPressedTime: Long = 0
    /**
     * Built at construction, which also builds all three fragments.
     */
    private val pagerAdapter = AdapterFragmentPager(this)

    /**
     * 首页点击事件
     */
    private fun onHomeTabClick(view: View) {
        binding.pager.currentItem = 0
    }

    /**
     * 护眼页点击事件
     */
    private fun onEyeTabClick(view: View) {
        binding.pager.currentItem = 1
    }

    /**
     * 设置页点击事件
     */
    private fun onSettingTabClick(view: View) {
        binding.pager.currentItem = 2
    }

    /**
     * 检查用户付费状态
     */
    private fun judgeIsPay() {
        // Both arguments passed here are empty: a lambda that does nothing and null.
        checkPaidWithLauncher(
            {

            },
            null
        )
    }

    /**
     * 重置底部选项卡图标
     */
    private fun resetTabIcons() {
        // Restores all three tabs to their plain icon and grey text, so the callback only has to
        // highlight one tab.
        binding.ivMenu1.setImageResource(R.drawable.menu1)
        binding.tvMenu1.setTextColor(Color.parseColor("#7D8382"))

        binding.ivMenu2.setImageResource(R.drawable.menu2)
        binding.tvMenu2.setTextColor(Color.parseColor("#7D8382"))

        binding.ivMenu3.setImageResource(R.drawable.menu3)
        binding.tvMenu3.setTextColor(Color.parseColor("#7D8382"))
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered before the adapter is attached, so a selection made once the adapter is set
        // is not missed.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                resetTabIcons()
                // For example position 1 resets all tabs, then gives the second tab the menu21
                // icon and white text; positions outside 0 to 2 leave every tab grey.
                when (position) {
                    0 -> {
                        binding.ivMenu1.setImageResource(R.drawable.menu11)
                        binding.tvMenu1.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    1 -> {
                        binding.ivMenu2.setImageResource(R.drawable.menu21)
                        binding.tvMenu2.setTextColor(Color.parseColor("#FFFFFF"))
                    }

                    2 -> {
                        binding.ivMenu3.setImageResource(R.drawable.menu31)
                        binding.tvMenu3.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }
        })

        binding.pager.adapter = pagerAdapter
        // With three pages, a limit of 2 keeps every page alive beside whichever one is shown.
        binding.pager.offscreenPageLimit = 2
        // Swiping is turned off, so the tabs are the only way to change pages.
        binding.pager.isUserInputEnabled = false
        binding.llMenu1.setOnClickListener {
            onHomeTabClick(it)
        }
        binding.llMenu2.setOnClickListener {
            onEyeTabClick(it)
        }
        binding.llMenu3.setOnClickListener {
            onSettingTabClick(it)
        }

        // USE_TIME is written only when it is still 0, so it keeps the time of the first launch
        // that reached here.
        var installtimestamp = SpUtils.get("USE_TIME", 0L) as Long
        if (installtimestamp == 0L) {
            SpUtils.put("USE_TIME", System.currentTimeMillis())
        }
        judgeIsPay()
    }

    override fun onBackPressed() {
        // A second press within 2000 ms of the hint falls through to the default back action; a
        // later press shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
            ToastUtil.show("再按一次退出应用")
            lastBackPressedTime = System.currentTimeMillis()
        } else {
            // 如果两次点击时间间隔小于2秒，则执行默认的返回逻辑
            super.onBackPressed()
        }
    }

    override fun createObserver() {
    }

    /**
     * FragmentStateAdapter
     *
     * 底部导航切换Fragment
     */
    class AdapterFragmentPager(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * The same fragment instances are handed back for every position instead of new ones being
         * made on each createFragment call.
         */
        private val fragments: MutableList<Fragment> = ArrayList()

        init {
            fragments.add(HomeFragment())
            fragments.add(EyeFragment())
            fragments.add(SettingFragment())
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
