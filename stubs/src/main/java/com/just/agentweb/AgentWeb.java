/*
 * Stub that drives a single WebView placed in the given parent, with no progress indicator or
 * error page of its own.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for AgentWeb: puts the IWebLayout's layout (else a new WebView) into the parent, gives
 * its WebView the clients, loads URLs and goes back in page history on BACK. The indicator,
 * error view and security type are accepted and not used.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    private final WebView mWebView;

    private AgentWeb(Builder b) {
        mWebView = b.webLayout != null ? b.webLayout.getWebView() : new WebView(b.activity);
        b.parent.addView(b.webLayout != null ? b.webLayout.getLayout() : mWebView, b.layoutParams);
        mWebView.setWebChromeClient(b.chromeClient);
        mWebView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new WebViewClient());
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Turns on JavaScript and DOM storage. */
    public AgentWeb ready() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Returns this AgentWeb, whereas the library's ready returns a PreAgentWeb whose go loads
        // the page and then gives back the AgentWeb.
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public UrlLoader getUrlLoader() {
        return mWebView::loadUrl;
    }

    /** BACK goes back in page history when it can (true = handled). */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private IWebLayout webLayout;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setWebLayout(IWebLayout layout) {
            webLayout = layout;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
