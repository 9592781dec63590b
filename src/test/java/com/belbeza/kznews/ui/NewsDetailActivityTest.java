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
import com.belbeza.kznews.utils.TdUtils;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.net.URL;
import java.util.*;

import static com.belbeza.kznews.ui.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** News 50 as the news list opens it; a tall screen lays the comments out. */
@Config(qualifiers = "h2000dp")
public class NewsDetailActivityTest extends AppCase {
    private ActivityController<NewsDetailActivity> controller;
    private NewsDetailActivity detail;
    private View list;
    private final List<Integer> redbag = new ArrayList<>();

    @Subscribe
    public void on(UpdateRedbagNumEvent e) {
        redbag.add(e.changeNum);
    }

    @After
    public void off() {
        EventBus.getDefault().unregister(this);
    }

    private void open(long userId, String nickname) {
        User user = new User();
        user.id = userId;
        user.nickname = nickname;
        TdUtils.updateUser(user);
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("newsAuthor", "北京日报").putExtra("newsCommentCount", 2).putExtra("newsId", 50L)
                .putExtra("newsTitle", "地铁新线").putExtra("channelCode", "recommend").putExtra("position", 3);
        detail = (controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup()).get();
        list = detail.findViewById(R.id.rv_comment);
        waitFor(() -> shown(list, "快讯小明: 是啊，能省半小时。"));
    }

    private static String get(String path) throws Exception {
        return new Scanner(new URL(Constant.SERVER_URL + path).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static List<Comment> stored() throws Exception {
        JsonElement data = new Gson().fromJson(get("comments?news_id=50&page=0"), JsonObject.class).get("data");
        return new Gson().fromJson(data, new TypeToken<List<Comment>>() { }.getType());
    }

    private static Reply storedReply(String content) throws Exception {
        return stored().get(0).replies.stream().filter(r -> content.equals(r.content)).findAny().get();
    }

    private static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_comment_et)).setText(text);
        click(dialog.findViewById(R.id.dialog_comment_bt));
    }

    private View commentRow() {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(2).itemView;
    }

    private View replyRow() {
        return ((ViewGroup) commentRow().findViewById(R.id.rv_reply)).getChildAt(0);
    }

    @Test
    public void showsCommentsAndAddsOne() throws Exception {
        open(1, "快讯小明");
        assertTrue(shown(list, "读报小红 回复 快讯小明: 周末去坐一趟试试。"));
        click(detail.findViewById(R.id.tv_write_comment));
        send("说得好");
        waitFor(() -> shown(list, "说得好"));
        Comment c = stored().get(2);
        assertEquals("说得好 1", c.content + " " + c.user_id);
        assertTrue(shown(detail.findViewById(R.id.tv_comment_count), "3"));
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("comment_num", 0));
    }

    @Test
    public void repliesToCommentAndToReply() throws Exception {
        open(2, "读报小红");
        click(commentRow());
        send("同感");
        waitFor(() -> shown(list, "读报小红: 同感"));
        Reply r = storedReply("同感");
        assertEquals("1 0 2", r.comment_id + " " + r.father_reply_id + " " + r.user_id);
        click(replyRow());
        send("一起去");
        waitFor(() -> shown(list, "读报小红 回复 快讯小明: 一起去"));
        r = storedReply("一起去");
        assertEquals("1 1 1", r.comment_id + " " + r.father_reply_id + " " + r.to_user_id);
    }

    @Test
    public void emptyTextRefused() {
        open(1, "快讯小明");
        click(commentRow());
        send("");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.tv_write_comment));
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        click(replyRow());
        send(" ");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writingLoggedOutOpensLogin() {
        open(0, null);
        click(detail.findViewById(R.id.tv_write_comment));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void readTaskConfirmedAfterUninterruptedStay() throws Exception {
        waitConfig();
        open(1, "快讯小明");
        idleFor(Constant.TASK_NEWS_STAY_TIME * 1000 - 2000);
        controller.pause().resume();
        for (int i = 0; i < 25; i++, Thread.sleep(20)) {
            idleFor(i == 0 ? Constant.TASK_NEWS_STAY_TIME * 1000 - 2000 : 10);
        }
        assertTrue(redbag.isEmpty());
        idleFor(2000);
        waitFor(() -> !redbag.isEmpty());
        assertEquals(Arrays.asList(1), redbag);
        assertTrue(get("user?id=1").contains("\"bountys\":40"));
    }
}
