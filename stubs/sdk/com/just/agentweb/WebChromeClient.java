// Stand-in for AgentWeb's WebChromeClient (library not served here): the platform client plus the
// progress indicator of the AgentWeb it is installed in.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }
}
