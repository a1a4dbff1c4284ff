package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin
import kotlin.jvm.internal.Lambda

/**
 * 进入专属线上
 */
internal class HomeMineInitViewClick16(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The exclusive-online screen is reached through goLogin with
        // HomeMineInitViewClick16Action.
        fragment.goLogin(HomeMineInitViewClick16Action(fragment))
    }
}
