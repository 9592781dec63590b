/*
 * Search entry screen that shows hot-word tags fetched through SearchPresenter and history tags
 * stored in preferences. The history is stored as one string with the words joined by "td;".
 * Tapping either kind of tag, or pressing the search button, puts the word in the edit box and
 * calls goSearchResult. goSearchResult moves the word to the front of the history, saves it, and
 * opens SearchResultActivity with the word. Both tag layouts read the list objects held in fields,
 * so those lists are changed in place and then announced with notifyDataChanged.
 */
package com.belbeza.kznews.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.kznews.R;
import com.belbeza.kznews.base.BaseActivity;
import com.belbeza.kznews.presenter.SearchPresenter;
import com.belbeza.kznews.utils.PreUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 新闻 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchPresenter> {

  /**
   * Preference key for the history string; for example, the list ["news", "sports"] is stored as
   * "newstd;sports".
   */
  private static final String SEARCHE_HISTORY = "searchHistory";
  @BindView(R.id.search_page_flowlayout)
  TagFlowLayout tflHotWord;
  @BindView(R.id.search_edt)
  EditText edtSearch;
  @BindView(R.id.search_close_img)
  ImageView imgSearchClose;
  @BindView(R.id.search_tv)
  TextView tvSearchBtn;
  @BindView(R.id.search_change_tv)
  TextView tvChangeHotWord;
  //  搜索历史
  @BindView(R.id.search_history_flowlayout)
  TagFlowLayout tfSearchHistory;
  //  搜索记录
  @BindView(R.id.search_record_ll)
  LinearLayout llSearchRecord;
  //  清空搜索记录
  @BindView(R.id.search_clear_tv)
  TextView tvClearSearch;

  private TagAdapter<String> hotWordAdapter;
  private TagAdapter<String> historyWordAdapter;
  /**
   * These lists are the adapters' backing data, so they must be changed in place rather than
   * reassigned.
   */
  private List<String> hotWordList = new ArrayList<>();
  private List<String> historyWordList = new ArrayList<>();

  @Override
  protected SearchPresenter createPresenter() {
    return new SearchPresenter(this);
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_search;
  }

  @Override
  public void initData() {
    // 热门搜索
    hotWordAdapter = new TagAdapter<String>(hotWordList) {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_word, tflHotWord, false);
        tv.setText(s);
        return tv;
      }
    };
    tflHotWord.setAdapter(hotWordAdapter);
    // 历史记录
    String[] historyWords = PreUtils.getString(SEARCHE_HISTORY, "").split("td;");
    for (String word : historyWords) {
      if (!TextUtils.isEmpty(word)) {
        historyWordList.add(word);
      }
    }
    historyWordAdapter = new TagAdapter<String>(historyWordList) {
      @Override
      public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_word, tfSearchHistory, false);
        tv.setText(s);
        return tv;
      }
    };
    tfSearchHistory.setAdapter(historyWordAdapter);
    // Hot words are requested only after hotWordAdapter exists, because the success callback calls
    // notifyDataChanged on it.
    mPresenter.updateHotSearch();
  }

  @Override
  public void initListener() {
    edtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear icon is shown only while the box holds text.
        if (!TextUtils.isEmpty(edtSearch.getText())) {
          imgSearchClose.setVisibility(View.VISIBLE);
        } else {
          imgSearchClose.setVisibility(View.GONE);
        }
      }
    });
    tflHotWord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The text is set before goSearchResult runs because that method reads the word from the
        // edit box, not from the tag.
        edtSearch.setText(hotWordList.get(position));
        goSearchResult();
        return false;
      }
    });
    tfSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        edtSearch.setText(historyWordList.get(position));
        goSearchResult();
        return false;
      }
    });
  }

  public void onUpdateHotSearchSuccess(List<String> hotWords) {
    // Replaces the contents in place so that hotWordAdapter, which holds this same list, sees the
    // new words.
    hotWordList.clear();
    hotWordList.addAll(hotWords);
    hotWordAdapter.notifyDataChanged();
  }

  /**
   * Errors here leave the current hot words on screen unchanged.
   */
  public void onUpdateHotSearchError(String msg) {

  }

  @OnClick(R.id.search_back_img)
  public void onBackClicked() {
    finish();
  }

  @OnClick(R.id.search_change_tv)
  public void onChangeHotClicked() {
    mPresenter.updateHotSearch();
  }

  @OnClick(R.id.search_close_img)
  public void onCloseSearchWord() {
    edtSearch.setText("");
  }

  private void goSearchResult() {
    String searchWord = edtSearch.getText().toString();
    if (!TextUtils.isEmpty(searchWord)) {
      // Entries equal to the new word are removed so that the word reappears only at the front.
      for (int i = 0; i < historyWordList.size(); i++) {
        if (TextUtils.equals(searchWord, historyWordList.get(i))) {
          historyWordList.remove(i);
        }
      }
      // Both branches put the word at index 0, so the newest search is always first.
      if (historyWordList.isEmpty()) {
        historyWordList.add(searchWord);
      } else {
        historyWordList.add(0, searchWord);
      }
      StringBuilder historyStr = new StringBuilder();
      for (String s : historyWordList) {
        historyStr.append(s).append("td;");
      }
      // Drops the trailing separator: ["b", "a"] builds "btd;atd;", which is saved as "btd;atd".
      // The list holds at least the new word here, so the length is never shorter than the
      // separator.
      PreUtils.putString(SEARCHE_HISTORY, historyStr.substring(0, historyStr.length() - ("td;".length())));
      // 新建搜索结果界面
      Intent intent = new Intent(this, SearchResultActivity.class);
      intent.putExtra(SearchResultActivity.SEARCH_WORD, searchWord);
      startActivity(intent);
      // The history tags are refreshed after the results screen starts, so they show the new order
      // when the user returns.
      historyWordAdapter.notifyDataChanged();
    }
  }

  @OnClick(R.id.search_tv)
  public void onSearchBtnClicked() {
    goSearchResult();
  }

  @OnClick(R.id.search_clear_tv)
  public void onClearHistoryClicked() {
    historyWordList.clear();
    // Saving an empty string matches how initData reads history, which gives an empty list the
    // next time the screen opens.
    PreUtils.putString(SEARCHE_HISTORY, "");
    historyWordAdapter.notifyDataChanged();
  }
}
