package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homePreferential.feedBack.MyFeedBackActivity
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick22Action(private val fragment: HomeMineFragment) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke()
    {
        // The target is in the homePreferential package, not homeMine.
        fragment.goTo(MyFeedBackActivity::class.java)
    }
}
