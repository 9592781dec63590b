/*
 * Shows the web page passed in the article_url extra and puts the record_source extra in the title
 * bar. It has no presenter.
 */
package com.belbeza.kznews.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.base.BasePresenter;

/**
 * Shows the page of extra "article_url" in a WebView, titled with extra "record_source".
 */
public class WebViewActivity extends BaseActivity {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("record_source"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links open inside this WebView and are not handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("article_url"));
        // Back finishes the activity; it does not go back in the WebView's history.
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
    }
}
