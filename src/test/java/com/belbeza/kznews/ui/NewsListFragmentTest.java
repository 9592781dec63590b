/*
 * Robolectric tests of the news channels on the home tab: refresh, load-more, the read-here
 * marker, opening news, ad placement, failures and joke rows. The expected row lists are built
 * with seeded and list, where AD marks an ad row and HERE marks the read-here marker. pull with
 * +300 refreshes and pull with -300 loads more.
 */
package com.belbeza.kznews.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belbeza.kznews.MyApp;
import com.belbeza.kznews.R;
import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.model.event.TabRefreshEvent;
import com.belbeza.kznews.ui.activity.NewsDetailActivity;
import com.belbeza.kznews.ui.activity.WebViewActivity;
import com.belbeza.kznews.utils.UIUtils;

import org.junit.Test;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NewsListFragmentTest extends MainCase {
    private Fragment home;

    /** Channel i of the home tab, shown and loaded. */
    private Fragment channel(int i) {
        start();
        // The home fragment is kept in the field so a test can switch its pager again later.
        home = page(null, 0);
        ((ViewPager) home.getView().findViewById(R.id.vp_content)).setCurrentItem(i);
        Fragment f = page(home, i);
        waitFor(() -> rows(f).size() > 0);
        return f;
    }

    /** Seeded recommend topics, newest first, from..to. */
    private static List<String> seeded(int from, int to) {
        // Topic k is t[k % 4], with （2） added from k = 4 on. For example, seeded(7, 5) gives
        // t[3]（2）, t[2]（2）, t[1]（2）.
        String[] t = {"城市地铁新线今日开通", "今年夏粮再获丰收", "科学家发现新的系外行星", "高铁暑运客流创新高"};
        List<String> out = new ArrayList<>();
        for (int k = from; k >= to; k--) {
            out.add(t[k % 4] + (k > 3 ? "（2）" : ""));
        }
        return out;
    }

    private static List<String> list(Object... parts) {
        List<String> out = new ArrayList<>();
        for (Object p : parts) {
            out.addAll(p instanceof List ? (List<String>) p : Collections.singletonList((String) p));
        }
        return out;
    }

    private static String tip(Fragment f) {
        // Lets pending UI work run first. The result is the tip text only while the tip is shown,
        // and null otherwise.
        idleFor(100);
        TextView tip = (TextView) f.getView().findViewById(R.id.tip_view);
        return tip.isShown() ? tip.getText().toString() : null;
    }

    @Test
    public void refreshPutsNewOnTopAboveReadHereAndLoadMoreAppends() {
        Fragment f = channel(0);
        // The first batch is six items with an ad after the third, which makes seven rows.
        assertEquals(list(seeded(7, 5), "AD", seeded(4, 2)), rows(f));
        assertNull(tip(f));
        server.addNews("recommend", "新闻一");
        server.addNews("recommend", "新闻二");
        pull(f, 300);
        waitFor(() -> rows(f).size() > 7);
        // The refreshed pair goes on top, split by an ad, with the marker under it: 4 + 7 = 11
        // rows.
        assertEquals(list("新闻二", "AD", "新闻一", "HERE", seeded(7, 5), "AD", seeded(4, 2)), rows(f));
        assertEquals("新闻二", ((TextView) row(f, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2\u6761\u65b0\u5185\u5bb9", tip(f));
        pull(f, -300);
        waitFor(() -> rows(f).size() > 11);
        // Load-more appends the two oldest items, again split by an ad, as rows 11 to 13.
        assertEquals(list(seeded(1, 1), "AD", seeded(0, 0)), rows(f).subList(11, 14));
    }

    @Test
    public void readHereTapRefreshesKeepingOneMarkerAndEmptyRefreshAddsNothing() {
        Fragment f = channel(0);
        server.addNews("recommend", "新闻一");
        pull(f, 300);
        waitFor(() -> rows(f).size() > 7);
        server.addNews("recommend", "新闻二");
        // Row 2 is the marker. Tapping it starts a refresh that will fetch 新闻二.
        row(f, 2).performClick();
        assertEquals(Arrays.asList(TabRefreshEvent.class), posted());
        waitFor(() -> rows(f).size() > 10);
        // The new batch and a fresh marker sit on top and the old marker is gone, so only one
        // marker remains among the 12 rows.
        assertEquals(list("AD", "新闻二", "HERE", "AD", "新闻一", seeded(7, 5), "AD", seeded(4, 2)), rows(f));
        pull(f, 300);
        waitFor(() -> "\u6ca1\u6709\u5185\u5bb9\u4e86".equals(tip(f)));
        // A refresh with nothing new only shows the tip and adds no rows.
        assertEquals(12, rows(f).size());
    }

    @Test
    public void newsTapOpensDetailAndResultRaisesCommentCount() {
        Fragment f = channel(0);
        row(f, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is the newest seeded item, seeded(7, 7), which is expected to be id 50.
        assertEquals(50, detail.getLongExtra("newsId", 0));
        assertEquals(seeded(7, 7).get(0), detail.getStringExtra("newsTitle"));
        assertEquals("看资讯", detail.getStringExtra("newsAuthor"));
        assertEquals(2, detail.getIntExtra("newsCommentCount", 0));
        assertEquals("recommend", detail.getStringExtra("channelCode"));
        // A result for position 0 with comment_num 1 raises that row's count from 2 to 3.
        shadowOf(main).receiveResult(detail, 1001, new Intent().putExtra("position", 0).putExtra("comment_num", 1));
        assertEquals("看资讯  3评论", ((TextView) row(f, 0).findViewById(R.id.tv_info)).getText().toString());

        // With detail_use_html set, a tap opens the article url in a web view instead of the
        // detail screen.
        MyApp.appConf.detail_use_html = 1;
        row(f, 1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constant.SERVER_URL + "news/43", web.getStringExtra("article_url"));
    }

    @Test
    public void failedLoadKeepsRowsButEmptyListShowsRetry() {
        Fragment f = channel(0);
        serverDown();
        pull(f, -300);
        waitFor(() -> tip(f) != null);
        // A failed load-more keeps all seven rows and shows the tip rather than the retry view.
        assertNull(retry(f));
        assertEquals(7, rows(f).size());
        ((ViewPager) home.getView().findViewById(R.id.vp_content)).setCurrentItem(1);
        // Channel 1 has no rows yet, so its failed first load is expected to show the retry view.
        waitFor(() -> retry(page(home, 1)) != null);
    }

    @Test
    public void adRowsSpreadOverEachLoadedBatch() {
        waitConfig();
        MyApp.appConf.ad_num_news_list = 2;
        Fragment f = channel(0);
        pull(f, -300);
        waitFor(() -> rows(f).size() > 8);
        // With two ads per batch, the six-item batch gets an ad after every second item, and the
        // later two-item batch gets one in the middle.
        assertEquals(list(seeded(7, 6), "AD", seeded(5, 4), "AD", seeded(3, 2), "AD", seeded(1, 1), "AD", seeded(0, 0)), rows(f));
    }

    @Test
    public void jokeRowsOpenNothingAndAdsComeFromTheFlowAdNetwork() {
        Fragment f = channel(2);
        // Row 3 is the first batch's ad row, expected 160dp tall.
        assertEquals(UIUtils.dip2px(160), row(f, 3).getHeight());
        row(f, 0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        MyApp.appConf.flow_ad_type = 2;
        server.addNews("joke_text", "新段子");
        pull(f, 300);
        waitFor(() -> rows(f).size() > 7);
        // After setting flow_ad_type 2 and refreshing, the top row, which is the new batch's ad,
        // is expected 80dp tall.
        assertEquals(UIUtils.dip2px(80), row(f, 0).getHeight());
    }
}
