/*
 * Robolectric tests of the detail screen for news 50. They cover listing its comments and replies,
 * writing a comment, replying to a comment or to a reply, refusing blank text, sending logged-out
 * users to login, and the read-time bounty task. Every test starts through open, and each write is
 * checked both on screen and in what the server returns afterwards.
 */
package com.belbeza.kznews.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.belbeza.kznews.*;
import com.belbeza.kznews.model.Constant;
import com.belbeza.kznews.model.entity.*;
import com.belbeza.kznews.model.event.UpdateRedbagNumEvent;
import com.belbeza.kznews.ui.activity.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** News 50 as the news list opens it; a tall screen lays the comments out. */
@Config(qualifiers = "h2000dp")
public class NewsDetailActivityTest extends AppCase {
    private ActivityController<NewsDetailActivity> controller;
    private NewsDetailActivity detail;
    private View list;

    private void open(long userId, String nickname) {
        login(userId, nickname);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsId", 50L).putExtra("newsCommentCount", 2);
        // The controller is kept so that the read task test can pause and resume this same
        // activity.
        detail = (controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup()).get();
        list = detail.findViewById(R.id.rv_comment);
        waitFor(() -> shown(list, "快讯小明: 是啊，得提前半个月抢。"));
    }

    private static List<Comment> stored() {
        // Reads the first comment page of news 50 back from the server, so tests check what was
        // stored and not only what the screen shows.
        return new Gson().fromJson(get("comments?news_id=50&page=0"), new TypeToken<List<Comment>>() { }.getType());
    }

    private static Reply storedReply(String content) {
        // Picks a reply of the first stored comment by its text. get() throws
        // NoSuchElementException when no reply has that content.
        return stored().get(0).replies.stream().filter(r -> content.equals(r.content)).findAny().get();
    }

    private static int bountys() {
        return get("user?id=1").getAsJsonObject().get("bountys").getAsInt();
    }

    private static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_comment_et)).setText(text);
        tap(dialog.findViewById(R.id.dialog_comment_bt));
    }

    private View commentRow() {
        // Adapter position 2 is treated as comment 1's row: a reply sent from it is expected with
        // comment_id 1.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(2).itemView;
    }

    private View replyRow() {
        // The first reply shown inside that row. The tests treat it as reply 1.
        return ((ViewGroup) commentRow().findViewById(R.id.rv_reply)).getChildAt(0);
    }

    @Test
    public void showsCommentsAndAddsOne() {
        open(1, "快讯小明");
        assertTrue(shown(list, "读报小红 回复 快讯小明: 下次一起早点抢票。"));
        tap(detail.findViewById(R.id.tv_write_comment));
        send("说得好");
        waitFor(() -> shown(list, "说得好"));
        // Index 2 is the third stored comment, after the two that were already there.
        Comment c = stored().get(2);
        assertEquals("说得好 1", c.content + " " + c.user_id);
        assertTrue(shown(detail.findViewById(R.id.tv_comment_count), "3"));
        // The result tells the screen that opened this one how many comments were added, here 1.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("comment_num", 0));
    }

    @Test
    public void repliesToCommentAndToReply() {
        open(2, "读报小红");
        tap(commentRow());
        send("同感");
        waitFor(() -> shown(list, "读报小红: 同感"));
        Reply r = storedReply("同感");
        assertEquals("1 0 2", r.comment_id + " " + r.father_reply_id + " " + r.user_id);
        tap(replyRow());
        send("一起抢");
        waitFor(() -> shown(list, "读报小红 回复 快讯小明: 一起抢"));
        r = storedReply("一起抢");
        // Replying to reply 1 keeps its comment, sets father_reply_id to 1 and addresses that
        // reply's author, user 1.
        assertEquals("1 1 1", r.comment_id + " " + r.father_reply_id + " " + r.to_user_id);
    }

    @Test
    public void emptyTextRefused() {
        open(1, "快讯小明");
        tap(commentRow());
        send("");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.tv_write_comment));
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        tap(replyRow());
        send(" ");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writingLoggedOutOpensLogin() {
        open(0, null);
        tap(detail.findViewById(R.id.tv_write_comment));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void readTaskConfirmedAfterUninterruptedStay() {
        waitConfig();
        open(1, "快讯小明");
        // Each wait stops 2000 ms short of the stay time. For a stay time of S seconds, two waits
        // of S*1000-2000 ms together pass it, but neither stay reaches it alone.
        int almost = Constant.TASK_NEWS_STAY_TIME * 1000 - 2000;
        idleFor(almost);
        controller.pause().resume();  // the stay counts anew
        idleFor(almost);
        assertEquals(30, bountys());  // a confirm sent on the first count would have come first
        idleFor(2000);
        waitFor(() -> posted(UpdateRedbagNumEvent.class));
        // The full stay raised user 1's bountys from 30 to 40, and exactly one
        // UpdateRedbagNumEvent with changeNum 1 was posted.
        assertEquals(40, bountys());
        assertEquals(1, events.stream().filter(e -> e instanceof UpdateRedbagNumEvent && ((UpdateRedbagNumEvent) e).changeNum == 1).count());
    }
}
