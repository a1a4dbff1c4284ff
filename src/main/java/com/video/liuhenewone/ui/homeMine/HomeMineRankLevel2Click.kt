package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick18(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Opens the level "2" rank screen through goLogin via HomeMineInitViewClick18Action.
        fragment.goLogin(HomeMineInitViewClick18Action(fragment))
    }
}
