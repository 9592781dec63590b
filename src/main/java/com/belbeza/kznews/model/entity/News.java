/*
 * A news row. Through AdItem, display_type picks how the list shows it; NewsListPresenter pages by
 * its id.
 */
package com.belbeza.kznews.model.entity;

public class News extends AdItem {
    public long id;
    public String topic;
    public String source;
    public String record_source;
    public String url;
    public String content;
    public String image_url;
    public String video_url;
    public int comment_count;
    public int read_count;
    public boolean is_read;
}
