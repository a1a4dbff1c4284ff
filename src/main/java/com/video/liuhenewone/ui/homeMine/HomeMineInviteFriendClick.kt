package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin
import kotlin.jvm.internal.Lambda

/**
 * 邀请好友
 */
internal class HomeMineInitViewClick13(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The invite screen is opened through goLogin using HomeMineInitViewClick13Action, not
        // directly here.
        fragment.goLogin(HomeMineInitViewClick13Action(fragment))
    }
}
