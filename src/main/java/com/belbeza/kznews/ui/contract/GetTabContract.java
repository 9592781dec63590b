/*
 * A pair of callbacks through which the channel list, or an error message, is delivered to the
 * screen that asked for it.
 */
package com.belbeza.kznews.ui.contract;

import com.belbeza.kznews.model.entity.Channel;

import java.util.List;

/**
 * 获取频道列表的回调
 */
public interface GetTabContract {

    void onGetTabListSuccess(List<Channel> tabList);

    void onGetTabListError(String msg);
}
