/*
 * Application class that installs MultiDex on attach, publishes itself as app, then runs each
 * AppInitializer module in onCreate. Analytics setup lives in the companion init, which onCreate
 * does not call; it reads the channel and app key through PublicUtil.metadata.
 */
package com.dravetix.eye.base

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.ly.tool.base.AppInitializer
import com.ly.tool.util.PublicUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class BaseApplication : Application() {
    private val modules = arrayListOf(AppInitializer())

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the modules run so they can read app; reading it earlier throws.
        app = this
        for (module in this.modules) {
            module.init(this, this)
        }
    }

    companion object {
        lateinit var app: BaseApplication
            private set

        fun init(context: Context) {
            initUmeng(context)
        }

        private fun initUmeng(context: Context) {
            val channel = PublicUtil.metadata("UMENG_CHANNEL")

            // A channel of "360" is reported as "c360"; any other value passes through unchanged.
            val umengChannel = if ("360" == channel) "c360" else channel


            UMConfigure.init(
                context,
                PublicUtil.metadata("UMENG_APPKEY"),
                umengChannel,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setLogEnabled(false);
        }
    }
}
