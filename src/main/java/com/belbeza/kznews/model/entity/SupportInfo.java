/*
 * Support contact fields that SupportPresenter loads from the support endpoint.
 */
package com.belbeza.kznews.model.entity;

public class SupportInfo {
    public String qq;
    public String qq_group;
    public String wechat;
    public String group_key;
}
