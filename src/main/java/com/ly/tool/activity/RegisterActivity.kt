/*
 * Runs the registration screen: it builds a checkbox label whose two bracketed titles are tappable
 * links. It checks username, password, confirmation and agreement box in a fixed order, and only
 * then asks LoginViewModel to register and log in. The view model's loading state drives the
 * shared progress dialog through useRequest, and a value on registerLoginResult closes the screen
 * after notifying listeners.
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
import com.ly.tool.databinding.ActivityRegisterBinding
import com.ly.tool.util.ToastUtil
import com.ly.tool.viewmodel.LoginViewModel
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import event.RegisterSuccessEvent

/**
 * 注册Activity
 */
class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {

    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * and is both observed here and called by submitRegister.
     */
    private val viewModel: LoginViewModel by viewModels()
    override fun createObserver() {
        useRequest(viewModel)
        // Any emitted value counts as success; the toast, the RegisterSuccessEvent broadcast and
        // RESULT_OK with the launching intent all happen before finish, so the caller receives the
        // result.
        viewModel.registerLoginResult.observe(this) {
            ToastUtil.show("注册并登录成功！")
            EventBus.getDefault().post(RegisterSuccessEvent())
            this.setResult(RESULT_OK, this.intent)
            this.finish()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitle("注册", false, true)
        setupAgreementText()

        binding.tvRegister.setOnClickListener { submitRegister() }
        binding.tvLogin.setOnClickListener { finish() }
    }

    private fun setupAgreementText() {
        val ssb = SpannableStringBuilder()
        // This label has 19 characters: 《用户协议》 sits at 6 to 11 and 《隐私政策》 at 13 to 18, so the
        // spans below use the end-exclusive ranges 6..12 and 13..length.
        ssb.append("已阅读并同意《用户协议》和《隐私政策》")

        // 用户协议点击事件
        val userProtocolClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理用户协议点击
                ProtocolActivity.start(this@RegisterActivity.context, 1)
            }
        }

        // 隐私政策点击事件
        val privacyClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理隐私政策点击
                ProtocolActivity.start(this@RegisterActivity.context, 2)
            }
        }

        ssb.setSpan(userProtocolClick, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(privacyClick, 13, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置文本
        binding.cbProtocol.text = ssb

        // 先设置前景色，再启用点击
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 13, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 使可点击的文本响应点击
        binding.cbProtocol.movementMethod = LinkMovementMethod.getInstance()
        
        // 设置文本
        binding.cbProtocol.text = ssb
    }

    private fun submitRegister() {
        val username: String = binding.etUsername.text.toString()
        val password: String = binding.etPassword.text.toString()
        val confirmPassword: String = binding.etConfirmPassword.text.toString()


        // Checks stop at the first failure, each with its own toast; lengths are inclusive, so a
        // 3-character username passes while "ab" or a 12-character name is rejected.
        if (username.length < 3 || username.length > 11) {
            ToastUtil.show("请输入3-11位的用户名")
            return
        }

        if (password.length < 6 || password.length > 16) {
            ToastUtil.show("请输入6-16位的密码")
            return
        }

        // Runs after the length check, so a password of 6 to 16 characters is still rejected if
        // any one character from the listed symbol set appears, for example "abc123!".
        if (containsSpecialChars(password)) {
            ToastUtil.show("密码只能输入字母和数字")
            return
        }

        if (password != confirmPassword) {
            ToastUtil.show("两次输入的密码不一致")
            return
        }

        if (!binding.cbProtocol.isChecked) {
            ToastUtil.show("请先勾选同意用户协议和隐私政策")
            return
        }

        viewModel.registerLogin(username, password)
    }

    /**
     * 判断字符串是否包含特殊字符
     * @param input 输入的字符串
     * @return 包含特殊字符返回 true，否则返回 false
     */
    private fun containsSpecialChars(input: String): Boolean {
        val regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(input)
        // find() succeeds on the first matching character anywhere in the input, so a single
        // symbol is enough; an empty string returns false.
        return matcher.find()
    }
}
