/*
 * Runs the login screen: it reads username and password, checks them and the agreement box, and
 * asks LoginViewModel to log in. A successful loginResult shows a toast, posts LoginSucceedEvent
 * on EventBus and closes the screen; a RegisterSuccessEvent received on the main thread posts the
 * same event and closes without a toast. The two linked parts of the agreement text open
 * ProtocolActivity with type 1 or 2.
 */
package com.ly.tool.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityLoginBinding
import com.ly.tool.ext.startActivity
import com.ly.tool.util.ToastUtil
import com.ly.tool.viewmodel.LoginViewModel
import event.LoginSucceedEvent
import event.RegisterSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录Activity
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Scoped to this activity by viewModels(), so the instance survives configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun createObserver() {
        useRequest(viewModel)
        // A failed login shows the server's message through useRequest; only success closes here.
        viewModel.loginResult.observe(this) {
            if (it.success()) {
                ToastUtil.show("登录成功")
                EventBus.getDefault().post(LoginSucceedEvent())
                finish()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitle("登录", true, true)
        setupAgreementText()

        binding.tvLogin.setOnClickListener { submitLogin() }
        binding.tvRegister.setOnClickListener { startActivity<RegisterActivity>() }
    }

    override fun useEventBus(): Boolean {
        // The subscriber below gets events only while this activity is registered with EventBus;
        // answering true is the request for that.
        return true
    }

    /**
     * Registering also logs in, so the login screen announces it and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegisterSuccess(event: RegisterSuccessEvent) {
        EventBus.getDefault().post(LoginSucceedEvent())
        finish()
    }

    private fun setupAgreementText() {
        val ssb = SpannableStringBuilder("已阅读并同意《用户协议》和《隐私政策》")
        // Same text and offsets as RegisterActivity: 6..11 is 《用户协议》, 13..end is 《隐私政策》.
        ssb.setSpan(protocolClick(1), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(protocolClick(2), 13, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour spans cover exactly the same ranges as the click spans above, so only the
        // linked parts turn white.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 13, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpans would never receive touches.
        binding.cbProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.cbProtocol.text = ssb
    }

    /**
     * type is passed straight through: 1 opens the user agreement and 2 the privacy policy in
     * ProtocolActivity.
     */
    private fun protocolClick(type: Int): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            ProtocolActivity.start(this@LoginActivity.context, type)
        }
    }

    private fun submitLogin() {
        // Values are not trimmed, so a username of only spaces passes the isEmpty check and
        // reaches viewModel.login.
        val username: String = binding.etUsername.text.toString()
        val password: String = binding.etPassword.text.toString()

        // As on the register screen, checks stop at the first failure and the agreement box is
        // checked last.
        if (username.isEmpty()) {
            ToastUtil.show("请输入用户名")
            return
        }

        if (password.isEmpty()) {
            ToastUtil.show("请输入密码")
            return
        }

        if (!binding.cbProtocol.isChecked) {
            ToastUtil.show("请先勾选同意用户协议和隐私政策")
            return
        }

        viewModel.login(username, password)
    }
}
