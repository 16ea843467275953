/*
 * Shows a settings screen that displays the user's login and membership state and sends row taps
 * to the agreement, feedback, share, about, pay and login screens. updateUserInfo is the one
 * refresh point: it runs on init, on every resume, after a local logout, after a successful
 * account deletion, and when a pay or login success event arrives. Account deletion goes through a
 * confirm dialog, then a password dialog, then loginViewModel.deleteUserBySelf. The result comes
 * back later through the deleteUserResult observer. Logout and deletion both post a LogoutEvent so
 * other EventBus subscribers can react.
 */
package com.dravetix.eye.fragment

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.PayActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.dialog.ConfirmDialog
import com.ly.tool.dialog.PasswordInputDialog
import com.ly.tool.ext.applyIf
import com.ly.tool.ext.showToast
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.ToastUtil
import com.ly.tool.viewmodel.LoginViewModel
import com.dravetix.eye.activity.AboutActivity
import com.dravetix.eye.activity.FeedbackActivity
import com.dravetix.eye.activity.ShareActivity
import com.dravetix.eye.databinding.FragmentSettingBinding
import logout.LogoutEvent
import event.LoginSucceedEvent
import app.access.PermissionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Scoped to this fragment by viewModels, so the instance and its deleteUserResult outlive
     * configuration changes of the fragment.
     */
    val loginViewModel by viewModels<LoginViewModel>()

    override fun createObserver() {
        useRequest(loginViewModel)

        // Every ApiResponse emitted after a deletion request is passed to
        // handleDeleteUserResponse.
        loginViewModel.deleteUserResult.observe(this) {
            handleDeleteUserResponse(it)
        }
    }

    private fun handleDeleteUserResponse(response: ApiResponse){
        // Only the success branch exists, so a failed deletion response changes nothing on screen
        // and shows no message here.
        when {
            response.success() -> {
                // 注销成功，刷新用户信息
                updateUserInfo()
                requireContext().showToast("注销成功")
                // Posted after the local refresh, so this fragment already shows the logged-out
                // state when other subscribers get the event.
                EventBus.getDefault().post(LogoutEvent())//退出登录事件
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initClickListeners()
        updateUserInfo()
    }

    private fun initClickListeners(){
        binding.run {
            // Each row forwards to a private handler; the clicked View passed along is not read by
            // any of them.
            rlUserAgreement.setOnClickListener{openUserAgreement(it)}//用户协议
            rlPrivacyPolicy.setOnClickListener{openPrivacyPolicy(it)}//隐私政策
            rlFloatWindow.setOnClickListener{requestFloatWindowPermission(it)}
            rlFeedback.setOnClickListener{openFeedback(it)}
            rlShareApp.setOnClickListener{openShare(it)}
            rlAbout.setOnClickListener{openAbout(it)}
            rlUpdate.setOnClickListener{openPay(it)}
            rlLogin.setOnClickListener{openLogin(it)}
            btnLogout.setOnClickListener{showDeleteAccountDialog(it)}
            btnOut.setOnClickListener{showLogoutDialog(it)}
        }
    }

    private fun openUserAgreement(view: View){
        ProtocolActivity.start(requireContext(),1)
    }

    private fun openPrivacyPolicy(view: View){
        ProtocolActivity.start(requireContext(),2)
    }


    //请求悬浮窗权限
    private fun requestFloatWindowPermission(view: View){
        // The lambda runs onFloatWindowPermissionGranted only through PermissionHelper's callback,
        // so the toast depends on that helper invoking it.
        PermissionHelper.checkOverlayPermission(context) {
            onFloatWindowPermissionGranted()
        }
    }

    private fun onFloatWindowPermissionGranted(){
        ToastUtil.show("悬浮窗权限已开启")
    }

    private fun openFeedback(view: View){
        val context = requireContext()
        // 从 Service 启动时需要新的任务栈
        context.startActivity(Intent(context, FeedbackActivity::class.java).applyIf(context is Service) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun openShare(view: View){
        val context = requireContext()
        // The new-task flag is added only when the context is a Service, the same rule as in
        // openFeedback.
        context.startActivity(Intent(context, ShareActivity::class.java).applyIf(context is Service) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun openAbout(view: View){
        val context = requireContext()
        context.startActivity(Intent(context, AboutActivity::class.java).applyIf(context is Service) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun openPay(view: View){
        val context = requireContext()
        // PayActivity is reached through rlUpdate, which updateUserInfo hides for VIP users or
        // when payment is hidden.
        context.startActivity(Intent(context, PayActivity::class.java).applyIf(context is Service) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun openLogin(view: View){
        // A tap while already logged in does nothing, because the row then only displays the user
        // name.
        if (!AccountUtil.isLogin()) {
            val context = requireContext()
            context.startActivity(Intent(context, LoginActivity::class.java).applyIf(context is Service) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }


    private fun updateUserInfo() {
        val isLoggedIn = AccountUtil.isLogin()
        // Both flags are read once per call, so every view below reflects the same snapshot of
        // account state.
        val isVip = AccountUtil.hasFeature(FeatureEnum.EYE_PROTECTION)

        binding.run {
            // 更新用户信息显示
            tvUsername.text = if (isLoggedIn) AccountUtil.getUserName() else "登录/注册"
            // The login check comes first, so a logged-out user never sees the VIP text even if
            // the feature check returned true.
            tvMembershipStatus.text = when {
                !isLoggedIn -> "尚未登录，请先登录"
                isVip -> "VIP用户，享受会员专属权益"
                else -> "普通用户"
            }


            // 根据登录状态显示/隐藏元素
            loginTip.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
            ivMembership.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            btnLogout.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            btnOut.visibility = if (isLoggedIn) View.VISIBLE else View.GONE


            // 非会员时显示会员相关项
            rlUpdate.visibility = if (AccountUtil.isPayHidden() || isVip) View.GONE else View.VISIBLE
            l1.visibility = if (AccountUtil.isPayHidden() || isVip) View.GONE else View.VISIBLE
            l6.visibility = if (AccountUtil.isPayHidden() || isVip) View.GONE else View.VISIBLE
          }
    }

    //显示注销账号弹窗
    private fun showDeleteAccountDialog(view: View) {
        // Deletion needs two confirmations: this dialog's confirm button only opens the password
        // dialog.
        ConfirmDialog.Builder(
            context,
            "注销提示",
            "注销账号后将会清除该账号所有数据，是否注销账号？",
            "注销"
        )
            .setCancelText("取消")
            .setListener(object : ConfirmDialog.ConfirmListener {
                override fun oneClick() {
                    PasswordInputDialog(requireContext())
                        .setConfirmListener { password, dialog ->
                            loginViewModel.deleteUserBySelf(password)
                        }
                        .show()
                }
            }).show(false)
    }

    //显示退出账号弹窗
    private fun showLogoutDialog(view: View) {
        ConfirmDialog.Builder(
            context,
            "退出提示",
            "是否退出该账号？",
            "退出"
        )
            .setCancelText("取消")
            .setListener(object : ConfirmDialog.ConfirmListener{
                override fun oneClick() {
                    // Logout must come before updateUserInfo, because that method reads
                    // AccountUtil.isLogin to decide what to show.
                    AccountUtil.logout()
                    updateUserInfo()
                    requireContext().showToast("退出成功")
                    EventBus.getDefault().post(LogoutEvent())//退出登录事件
                }
            }).show(false)
    }


    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * MAIN thread mode is needed because updateUserInfo writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucceed(paySucceedEventBus: PaySucceedEventBus) {//支付成功
        // 刷新本地界面
        updateUserInfo()//刷新用户信息
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginSucceedEvent) {//登录成功
        updateUserInfo()
    }

    /**
     * Refreshing on resume catches account changes made in other screens, such as LoginActivity or
     * PayActivity, even when no event reaches this fragment.
     */
    override fun onResume() {
        super.onResume()
        updateUserInfo()
    }
}
