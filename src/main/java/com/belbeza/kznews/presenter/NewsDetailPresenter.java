/*
 * Wraps each call the news detail screen makes: the detail, one page of comments, recommendations
 * by channel, and posting a comment or a reply. Each call runs through HttpUtils, parses the
 * answer into the entity type passed with it, and routes it to NewsDetailActivity's matching
 * success or error handler. No state is kept here, so calls may come in any order.
 */
package com.belbeza.kznews.presenter;

import com.belbeza.kznews.base.BasePresenter;
import com.belbeza.kznews.model.entity.Comment;
import com.belbeza.kznews.model.entity.News;
import com.belbeza.kznews.model.entity.Reply;
import com.belbeza.kznews.ui.activity.NewsDetailActivity;
import com.belbeza.kznews.ui.adapter.ReplyAdapter;
import com.belbeza.kznews.utils.HttpUtils;

/**
 * Loads a news detail, its comments and recommendations, and adds comments and replies.
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailActivity> {

    public NewsDetailPresenter(NewsDetailActivity view) {
        super(view);
    }

    public void getNews(long id) {
        // The answer parses as a single News, looked up by the id parameter.
        HttpUtils.get("news/detail", News.class,
                HttpUtils.callback(mView::onGetNewsSuccess, mView::onGetNewsError), "id", id);
    }

    /** page is 0-based. */
    public void getComment(long newsId, int page) {
        // Each call asks for one page; the caller tracks which page comes next.
        HttpUtils.get("comments", HttpUtils.listOf(Comment.class),
                HttpUtils.callback(mView::onGetCommentListSuccess, mView::onGetCommentListError), "news_id", newsId, "page", page);
    }

    public void getRecommend(String channel) {
        HttpUtils.get("news/recommend", HttpUtils.listOf(News.class),
                HttpUtils.callback(mView::onGetRecommendListSuccess, mView::onGetRecommendListError), "channel", channel);
    }

    public void addComment(Comment comment) {
        // The comment is sent as the body, and the stored copy returned by the server goes to
        // onAddCommentSuccess.
        HttpUtils.post("comments", comment, Comment.class,
                HttpUtils.callback(mView::onAddCommentSuccess, mView::onAddCommentError));
    }

    /** adapter is the reply list the stored reply is added to. */
    public void addReply(Reply reply, final ReplyAdapter adapter) {
        // The request does not carry the adapter; the lambda captures it so the success handler
        // knows which comment's reply list gets the stored reply.
        HttpUtils.post("replies", reply, Reply.class, HttpUtils.<Reply>callback(
                stored -> mView.onAddReplySuccess(stored, adapter), mView::onAddReplyError));
    }
}
