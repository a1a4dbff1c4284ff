/*
 * Replaces the friend link adapter's contents with the given list and redraws it. A null list
 * leaves the adapter empty.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.GetFriendListBean

/**
 * @Decs 添加网格
 */
internal fun HomeFragment.updateHomeGridMenu(list: List<GetFriendListBean>?) {
    friendLinkAdapter.data.clear()
    if (list != null) {
        friendLinkAdapter.data.addAll(list)
    }
    friendLinkAdapter.notifyDataSetChanged()
}
