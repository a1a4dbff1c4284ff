package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick20(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Opens the level "3" rank screen through goLogin via HomeMineInitViewClick20Action.
        fragment.goLogin(HomeMineInitViewClick20Action(fragment))
    }
}
