/*
 * Shows a page in an AgentWeb browser using the link and optional title passed in the intent. Its
 * client lets http and https links load in the view and blocks links of other schemes. When a page
 * starts loading, it begins re-running a script every 50 ms that hides the page's first element
 * with class 'constellation-more'. The repeating handler keeps running until onDestroy clears it,
 * and full-screen custom views hide the ad layout while shown.
 */
package com.dravetix.eye.activity

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import com.duoduohuyan.weishi.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.ly.tool.constants.Constant
import com.dravetix.eye.base.BaseAdActivity
import com.dravetix.eye.databinding.ActivityWebBinding

class WebActivity : BaseAdActivity<ActivityWebBinding>() {
    companion object {

    }

    private var webView: WebView? = null
    private var agentWeb: AgentWeb? = null
    /**
     * Id of the single message the handler loop posts and checks for.
     */
    private val messageWhat = 1
    private var url = ""

    /**
     * Fetches the WebView from AgentWeb once and caches it; this needs agentWeb to be set by init
     * first.
     */
    private fun getWebView(): WebView? {
        if (webView == null) {
            webView = agentWeb!!.webCreator.webView
        }
        return webView
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // From LOLLIPOP on the request's URL is used; below it the request's own string form
            // stands in.
            val url: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.url.toString()
            } else {
                request.toString()
            }
            if (url == null) {
                return false
            }
            return !(url.contains("http:") || url.contains("https:"))
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The check on pending messages stops a second 50 ms loop from starting when a later
            // page starts.
            if (!handler.hasMessages(messageWhat)) {
                injectHideLogoScript()
                handler.sendEmptyMessageDelayed(messageWhat, 50)
            }
        }
    }

    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            //disable
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onShowCustomView(
            view: View,
            callback: CustomViewCallback
        ) {
            // The ad area is hidden while a custom full-screen view is shown and made visible
            // again in onHideCustomView.
            binding.adLayout.visibility = View.GONE
            super.onShowCustomView(view, callback)
        }

        override fun onHideCustomView() {
            binding.adLayout.visibility = View.VISIBLE
            super.onHideCustomView()
        }
    }

    /**
     * Each message injects the script and then posts the next one 50 ms later, so the loop goes on
     * until its messages are removed.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            injectHideLogoScript()
            sendEmptyMessageDelayed(messageWhat, 50)
        }
    }

    private fun injectHideLogoScript() {
        // The first load defines hideLogo and the second runs it; hideLogo reads index 0 of the
        // class lookup.
        agentWeb!!.webCreator.webView.loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('constellation-more');adDiv[0].style.display='none'}")
        agentWeb!!.urlLoader.loadUrl("javascript:hideLogo()")
    }

    override fun createObserver() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null", since Kotlin's toString on null gives that.
        url = intent.getStringExtra(Constant.EXTRA_DATA).toString()
        val title = intent.getStringExtra(Constant.EXTRA_TITLE)
        // The title is only set when the intent carries one.
        if(title != null){
            setTitleCenter(title)
        }

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.llWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(-1, 2)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(webChromeClient)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    /**
     * The WebView is destroyed and AgentWeb told of it, then the pending 50 ms messages are
     * removed so the loop stops.
     */
    override fun onDestroy() {
        getWebView()?.destroy()
        agentWeb!!.webLifeCycle.onDestroy()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


}
