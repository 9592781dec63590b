/*
 * Inflates the news detail header and shows a news item's title, source and HTML body, the body in
 * an embedded WebView. initWebViewSettings turns on JavaScript and sets a WebViewClient, and then
 * hands a callback to the listener. setDetail wraps the body in a minimal page whose style shrinks
 * images to the view's width.
 */
package com.belbeza.kznews.ui.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.kznews.R;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.utils.UIUtils;

/**
 * 新闻详情页头部: 标题, 来源, WebView中的正文, 查看原文(ll_go_source)
 */
public class NewsContentView extends LinearLayout {

    private WebView mWebView;

    public NewsContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflates with this view as the root, so the layout's views become its children and
        // findViewById can reach them.
        View.inflate(context, R.layout.view_news_content, this);
        mWebView = (WebView) findViewById(R.id.wv_news_content);
    }

    /** 设置WebView (启用JavaScript, 链接在本页内打开), 然后在主线程回调一次 */
    public void initWebViewSettings(LoadWebListener listener) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        UIUtils.postTaskDelay(listener::onLoadFinished, 0);
    }

    public void setDetail(News news) {
        ((TextView) findViewById(R.id.tv_news_title)).setText(news.topic);
        ((TextView) findViewById(R.id.tv_news_source)).setText(news.source);
        // A max-width of 100% keeps wide images inside the view; null content gives an empty body
        // instead of the text "null".
        String html = "<html><head><style>img{max-width:100%}</style></head><body>"
                + (news.content == null ? "" : news.content) + "</body></html>";
        // Using news.url as the base URL lets relative links and image paths in the body resolve
        // against the article's address.
        mWebView.loadDataWithBaseURL(news.url, html, "text/html", "utf-8", null);
    }

    public interface LoadWebListener {
        void onLoadFinished();
    }
}
