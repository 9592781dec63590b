/*
 * A channel tab's code and display name, as HomePresenter receives them.
 */
package com.belbeza.kznews.model.entity;

public class Channel {
    public String channelCode;
    public String channelName;
}
