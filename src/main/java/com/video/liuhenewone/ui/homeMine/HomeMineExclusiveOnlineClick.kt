package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin

/**
 * 进入专属线上
 */
internal class HomeMineExclusiveOnlineClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The exclusive-online screen is reached through goLogin with
        // HomeMineExclusiveOnlineAction.
        fragment.goLogin(HomeMineExclusiveOnlineAction(fragment))
    }
}
