package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin

/**
 * 邀请好友
 */
internal class HomeMineInviteFriendClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The invite screen is opened through goLogin using HomeMineInviteFriendAction, not
        // directly here.
        fragment.goLogin(HomeMineInviteFriendAction(fragment))
    }
}
