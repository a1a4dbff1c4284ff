package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.inviteFriend.MyInviteFriendActivity
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 matches the no-argument callback handed to goLogin.
 */
internal class HomeMineInitViewClick13Action(private val fragment: HomeMineFragment) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke()
    {
        fragment.goTo(MyInviteFriendActivity::class.java)
    }
}
