/*
 * Opens BlackRoomActivity and passes the fragment's whole userInfo object, which may be null, as
 * its argument.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.blackRoom.BlackRoomActivity

internal class HomeMineBlackRoomAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(BlackRoomActivity::class.java, fragment.userInfo)
    }
}
