/*
 * Opens the invite-friend screen with no argument. HomeMineInviteFriendClick passes this action to
 * goLogin.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.inviteFriend.MyInviteFriendActivity

/**
 * The no-argument callback handed to goLogin.
 */
internal class HomeMineInviteFriendAction(private val fragment: HomeMineFragment) : () -> Unit
{
    override fun invoke()
    {
        fragment.goTo(MyInviteFriendActivity::class.java)
    }
}
