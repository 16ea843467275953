// Stand-in for AgentWeb's WebViewClient (library not served here): the platform client plus the
// main-frame error page of the AgentWeb it is installed in.
package com.just.agentweb;

import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    /** The platform calls this form for main-frame errors only (also from the WebResourceRequest form). */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (agentWeb != null) {
            agentWeb.showError();
        }
    }
}
