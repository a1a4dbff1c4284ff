package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.blackRoom.BlackRoomActivity

internal class HomeMineFragmentInitView1_25_7(private val fragment: HomeMineFragment) :
    () -> Unit {
    /**
     * Passes the whole userInfo, possibly null, rather than only its id.
     */
    override fun invoke() {
        fragment.goTo(BlackRoomActivity::class.java, fragment.userInfo)
    }
}
