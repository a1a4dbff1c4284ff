/*
 * No-argument click action that asks the fragment to open ChatRoomActivity through goTo.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.ui.chatRoom.ChatRoomActivity

internal class HomeChatRoomClick(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.goTo(ChatRoomActivity::class.java)
    }
}
