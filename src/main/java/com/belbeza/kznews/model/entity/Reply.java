/*
 * A reply under a comment; NewsDetailPresenter.addReply posts it and receives it back.
 */
package com.belbeza.kznews.model.entity;

public class Reply {
    public long id;
    public long comment_id;
    public long father_reply_id;
    public long user_id;
    public long to_user_id;
    public String user_nickname;
    public String to_user_nickname;
    public String content;
}
