/*
 * A news comment with its reply list. replyAdapter is transient, so default serialization leaves
 * it out.
 */
package com.belbeza.kznews.model.entity;

import java.util.List;

public class Comment {
    public long id;
    public long news_id;
    public long user_id;
    public String user_nickname;
    public String user_avatar;
    public String content;
    public List<Reply> replies;
    /** The ReplyAdapter that shows this comment's replies. */
    public transient Object replyAdapter;
}
