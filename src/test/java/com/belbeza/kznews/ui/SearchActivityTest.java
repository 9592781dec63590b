/*
 * Robolectric tests of search: the hot words and their change button, the search history, and the
 * result page's web view. A search is made by typing into search_edt, tapping search_tv and
 * reading the activity started next. Reopening the activity checks what the history kept.
 */
package com.belbeza.kznews.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belbeza.kznews.AppCase;
import com.belbeza.kznews.R;
import com.belbeza.kznews.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppCase {
    private SearchActivity search;

    private void open() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private String tags(int id) {
        ViewGroup flow = (ViewGroup) search.findViewById(id);
        // Each tag text is followed by a space, so an empty layout gives "" and three tags give "a
        // b c ".
        String texts = "";
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts += ((TextView) flow.getChildAt(i)).getText() + " ";
        }
        return texts;
    }

    private String searchFor(String word) {
        ((TextView) search.findViewById(R.id.search_edt)).setText(word);
        tap(search.findViewById(R.id.search_tv));
        Intent next = shadowOf(search).getNextStartedActivity();
        // Null when no activity was started, as for an empty word; otherwise the short class name
        // and the searchWord extra.
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getStringExtra("searchWord");
    }

    @Test
    public void hotWordsChangeToNextBatch() {
        open();
        waitFor(() -> tags(R.id.search_page_flowlayout).equals("地铁新线 夏粮丰收 系外行星 高铁暑运 加装电梯 社区食堂 "));
        tap(search.findViewById(R.id.search_change_tv));
        waitFor(() -> tags(R.id.search_page_flowlayout).startsWith("猫咪 钢琴"));
    }

    @Test
    public void historyNewestFirstWithoutDuplicatesAndCleared() {
        open();
        assertNull(searchFor(""));
        assertEquals(".ui.activity.SearchResultActivity 猫咪", searchFor("猫咪"));
        searchFor("钢琴");
        searchFor("星空");
        // Searching 钢琴 again moves it to the front instead of listing it twice.
        searchFor("钢琴");
        // A fresh activity shows the history as it was kept, not only what the previous one
        // displayed.
        open();
        assertEquals("钢琴 星空 猫咪 ", tags(R.id.search_history_flowlayout));
        tap(search.findViewById(R.id.search_clear_tv));
        assertEquals("", tags(R.id.search_history_flowlayout));
        open();
        assertEquals("", tags(R.id.search_history_flowlayout));
    }

    @Test
    public void resultPageLoadsSearchUrl() {
        Intent intent = new Intent().putExtra(SearchResultActivity.SEARCH_WORD, "猫咪");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        WebView web = (WebView) result.findViewById(R.id.agentWebView);
        String url = "https://m.sogou.com/web/searchList.jsp?keyword=";
        // The expected url carries the search word percent-encoded after keyword=. The second
        // search reloads this same web view.
        assertEquals(url + "%E7%8C%AB%E5%92%AA", shadowOf(web).getLastLoadedUrl());
        ((TextView) result.findViewById(R.id.search_edt)).setText("钢琴");
        tap(result.findViewById(R.id.search_tv));
        assertEquals(url + "%E9%92%A2%E7%90%B4", shadowOf(web).getLastLoadedUrl());
    }
}
