package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.GetFriendListBean

/**
 * @Decs 添加网格
 */
internal fun HomeFragment.updateHomeGridMenu(list: List<GetFriendListBean>?) {
    val modifyAdapter = homeGridMenuaAdapter
    // A null list clears the grid instead of keeping old items.
    modifyAdapter.data.clear()
    if (list != null) {
        modifyAdapter.data.addAll(list)
    }
    modifyAdapter.notifyDataSetChanged()
}
