package com.belbeza.kznews.model.entity;

/**
 * The server's app settings; the field values here are the defaults before the first download.
 */
public class AppConf {
    /**
     * Each value is 0, and share_content is null, until a saved or downloaded copy fills them.
     */
    public int enable_ad;
    public int enable_bounty;
    public int detail_use_html;
    public int splash_fake_skip_prob;
    public int ad_num_news_list;
    public int task_id_read_news;
    public int splash_ad_type;
    public int flow_ad_type;
    public String share_content;
}
