/*
 * Runs the launch screen. It waits for protocol consent, then initialises the application and
 * analytics, shows a splash ad when ads are enabled, and finally logs in or fetches configs before
 * opening MainActivity. checkProtocol leads to initData, which starts a 10-second fallback timer
 * before anything else. The ad listener, the timer and onResume all lead to autoLogin, whose
 * loginRequest flag lets only the first caller send a request. createObserver watches both
 * LoginViewModel results, and either one calls jumpToMain.
 */
package com.dravetix.eye.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import splash.SplashAd
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.Constant
import com.ly.tool.dialog.ConfirmDialog
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.ext.startActivity
import com.ly.tool.net.DataResponse
import com.ly.tool.util.AccountUtil
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.viewmodel.LoginViewModel
import com.dravetix.eye.base.BaseApplication
import com.dravetix.eye.databinding.ActivityWelcomeBinding
import apphelper.AppHelper
import splashlistener.SplashAdListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import statusbar.StatusBarUtil

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    private val splashAd = SplashAd()
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Format string with one integer placeholder, filled with the ad countdown in whole seconds.
     */
    private val BUTTON_TEXT = "点击跳过 %d"

    private fun checkProtocol() {
        // The stored flag defaults to false, so the first launch always shows the dialog. Agreeing
        // saves the flag before initData runs, so later launches go straight to initData.
        if (!(SpUtils.get(Constant.IS_PROTOCOL_AGREE, false) as Boolean)) {
            //显示协议对话框
            ProtocolDialog(this)
                .setListener(object : ProtocolDialog.ProtocolDialogListener {
                    override fun onPrimaryClick() {
                        SpUtils.put(Constant.IS_PROTOCOL_AGREE, true)
                        initData()
                    }

                    // Declining opens the exit dialog, whose return option calls checkProtocol
                    // again. The consent dialog therefore comes back until the user agrees or
                    // quits.
                    override fun onSecondaryClick() {
                        showExitDialog()
                    }

                }).show()
        } else {
            initData()
        }
    }

    private fun initData() {
        // The timer starts before any initialisation, so autoLogin still runs after 10 seconds if
        // init or the ad stalls.
        startTimer()
        lifecycleScope.launch(Dispatchers.Main) {
            BaseApplication.init(applicationContext)
            // Analytics setup runs on the IO dispatcher. The ad-enabled check below resumes on
            // Main only after AppHelper.init has returned.
            withContext(Dispatchers.IO) {
                initAnalytics()
            }
            if (AppHelper.isAdEnabled()) {
                splashAd.show(this@WelcomeActivity, binding.adsRl, null, adListener)
            } else {
                // The fallback timer keeps running here, but its later autoLogin call returns
                // early because loginRequest is already set.
                hideProgress()
                autoLogin()
            }
        }
    }

    private fun autoLogin() {
        // Several paths call this: the timer, ad failure, ad finish and onResume. The flag is
        // never reset, so each activity instance makes at most one login or config request.
        if (loginRequest) {
            return
        }
        loginRequest = true
        //判断是否保存了账号密码
        if (TextUtils.isEmpty(AccountUtil.getUserPassword().userName) || TextUtils.isEmpty(AccountUtil.getUserPassword().password)) {
            //不保存账号密码则不请求登录
            loginViewModel.getConfigs()
        } else {
            loginViewModel.login(AccountUtil.getUserPassword().userName!!,
                    AccountUtil.getUserPassword().password!!, false)
        }
    }

    private fun showExitDialog() {
        ConfirmDialog.Builder(context, "温馨提示", "拒绝则无法使用APP，是否退出APP？", "退出")
                .setCancelText("返回")
                .setListener(object : ConfirmDialog.ConfirmListener {
                    override fun oneClick() {
                        finish()
                    }

                    override fun twoClick() {
                        checkProtocol()
                    }

                }).show(false)
    }

    /**
     * Set when the ad is tapped. It stops onAdFinish from logging in, so onResume starts the login
     * once the user comes back.
     */
    private var adClicked = false


    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, binding.adsRl)
        binding.tvName.text = PublicUtil.getAppName()

        checkProtocol()
    }

    private fun initAnalytics() {
        AppHelper.init(applicationContext, "eyeprotection")
    }

    private var retry = 0

    private val adListener = object : SplashAdListener {
        override fun onAdFailed(msg: String) {
            hideProgress()
            // give up on the ad after more than three failed loads
            if (++retry > 3) {
                autoLogin()
            } else {
                splashAd.show(this@WelcomeActivity, binding.adsRl, null, this)
            }
        }

        // Dismissal stops the fallback timer. After this, only onAdFinish or onResume can start
        // the login.
        override fun onAdDismiss() {
            hideProgress()
            binding.skipView.visibility = View.GONE
            cancelTimer()
        }

        override fun onAdFinish() {
            if (!adClicked) {
                autoLogin()
            }
        }

        override fun onAdClick() {
            Log.i("RSplashActivity", "onAdClick")
            adClicked = true
        }

        // For example, 4600 ms becomes 4.6 and rounds to 5 in the label.
        override fun onAdCountdown(millis: Long) {
            binding.skipView.text = String.format(
                BUTTON_TEXT, (millis / 1000f).roundToInt()
            )
        }
    }

    private fun jumpToMain() {
        startActivity<MainActivity>()
        finish()
    }

    private var loginRequest = false

    private var timerDisposable: Disposable? = null

    private fun cancelTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    // fall back to logging in if the splash flow has not finished within 10 seconds
    private fun startTimer() {
        // Observable.timer emits on a background scheduler by default. observeOn moves the
        // callback to the main thread before it calls into the view model.
        timerDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCountdownTimeout(it)
            }
    }

    /**
     * The emitted value is unused. Disposing first clears the stored reference before the login
     * starts.
     */
    private fun onCountdownTimeout(l: Long) {
        cancelTimer()
        autoLogin()
    }

    private fun onLoginSuccess(response: DataResponse<*>) {
        //跳转到主页
        jumpToMain()
    }

    private fun onConfigsLoaded(response: DataResponse<*>) {
        jumpToMain()
    }


    override fun createObserver() {
        useRequest(loginViewModel)
        // Which of these two results arrives depends on whether autoLogin found saved credentials;
        // both end in MainActivity.
        loginViewModel.loginResult.observe(this, Observer {
            onLoginSuccess(it)
        })
        loginViewModel.configsResult.observe(this, Observer {
            onConfigsLoaded(it)
        })
    }

    override fun onDestroy() {
        // Disposing the timer here keeps a pending timeout from calling autoLogin after the
        // activity is destroyed.
        splashAd.destroy()
        cancelTimer()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning from a tapped ad starts the login here, because onAdFinish skipped it.
        if (adClicked) {
            autoLogin()
        }
    }
}
