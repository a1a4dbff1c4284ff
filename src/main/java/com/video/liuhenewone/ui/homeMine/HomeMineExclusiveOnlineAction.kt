package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.exclusiveOnline.ExclusiveOnlineActivity
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick16Action(private val fragment: HomeMineFragment) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke()
    {
        // Runs as the callback given to goLogin and takes no arguments.
        fragment.goTo(ExclusiveOnlineActivity::class.java)
    }
}
