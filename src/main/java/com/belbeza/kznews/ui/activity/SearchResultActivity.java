/*
 * Shows web search results for the word passed in the SEARCH_WORD extra, in an AgentWeb browser
 * placed inside web_container. The edit box at the top lets the user run a new query in the same
 * browser. initData builds mAgentWeb, and onKeyDown and onSearchBtnClicked both use it, so those
 * depend on initData having run first. There is no presenter: createPresenter returns null. The
 * inner WebLayout supplies the inflated layout and its WebView to AgentWeb.
 */
package com.belbeza.kznews.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.base.BasePresenter;

public class SearchResultActivity extends BaseActivity {

  /**
   * Intent extra key that SearchActivity uses to pass the search word.
   */
  public static final String SEARCH_WORD = "searchWord";
  @BindView(R.id.web_container)
  LinearLayout mLinearLayout;

  protected AgentWeb mAgentWeb;

  private String mUrl;

  @BindView(R.id.search_edt)
  EditText edtSearch;
  @BindView(R.id.search_close_img)
  ImageView imgSearchClose;
  @BindView(R.id.search_tv)
  TextView tvSearchBtn;


  /**
   * Progress is not handled here; the empty override is only passed to AgentWeb.
   */
  private WebChromeClient mWebChromeClient = new WebChromeClient() {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
  };

  /**
   * Both page callbacks are empty, so page start and finish add no behaviour of their own.
   */
  private WebViewClient mWebViewClient = new WebViewClient() {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
  };

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_search_result;
  }

  @Override
  public void initData() {
    String searchWord = getIntent().getStringExtra(SEARCH_WORD);
    edtSearch.setText(searchWord);
    // Uri.encode percent-encodes the word, so "a b" becomes "a%20b" and spaces or symbols cannot
    // break the query string.
    mUrl = "https://m.sogou.com/web/searchList.jsp?keyword=" + Uri.encode(searchWord);
    // The LayoutParams values of -1 mean MATCH_PARENT, so the browser fills the container in both
    // directions.
    mAgentWeb = AgentWeb.with(this)//传入Activity
      .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
      .useDefaultIndicator(Color.parseColor("#fb9532"), 1)//设置进度条颜色与高度
      .setWebChromeClient(mWebChromeClient)
      .setWebViewClient(mWebViewClient)
      .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
      .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //校验模式
      .setWebLayout(new WebLayout(this))
      .createAgentWeb()//创建AgentWeb。
      .ready()//设置 WebSettings。
      .go(mUrl);
  }

  @Override
  public void initListener() {
    // The close icon starts visible because initData has already filled the edit box.
    imgSearchClose.setVisibility(View.VISIBLE);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // AgentWeb gets the key first, for example so that back can step through the page history;
    // only keys it does not consume reach the activity.
    return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  @OnClick(R.id.search_close_img)
  public void onCloseSearchWord() {
    // Here the icon is hidden directly, since this screen has no text watcher to do it.
    imgSearchClose.setVisibility(View.GONE);
    edtSearch.setText("");
  }

  @OnClick(R.id.search_tv)
  public void onSearchBtnClicked() {
    String searchWord = edtSearch.getText().toString();
    if (!TextUtils.isEmpty(searchWord)) {
      // A new query reloads the existing AgentWeb rather than opening another screen, and empty
      // input does nothing.
      mUrl = "https://m.sogou.com/web/searchList.jsp?keyword=" + Uri.encode(searchWord);
      mAgentWeb.getUrlLoader().loadUrl(mUrl);
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      // Hides the soft keyboard after submitting so that the results are not covered.
      imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }
  }

  @OnClick(R.id.search_back_img)
  public void onBackClicked() {
    this.finish();
  }

  /**
   * 包含 WebView 的自定义布局
   */
  public class WebLayout implements IWebLayout {

    private final LinearLayout mLayout;
    private WebView mWebView = null;
    private Activity mActivity;

    public WebLayout(Activity activity) {
      this.mActivity = activity;
      // Inflated with no parent; AgentWeb receives it through getLayout and attaches it itself.
      mLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_agent_webview, null);
      // The cast assumes agentWebView in this layout is a WebView, and getWebView returns that
      // same instance.
      mWebView = (WebView) mLayout.findViewById(R.id.agentWebView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
      return mLayout;
    }


    @Nullable
    @Override
    public WebView getWebView() {
      return mWebView;
    }
  }
}
