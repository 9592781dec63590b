package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's IWebLayout: a layout that holds the WebView AgentWeb drives.
 */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
