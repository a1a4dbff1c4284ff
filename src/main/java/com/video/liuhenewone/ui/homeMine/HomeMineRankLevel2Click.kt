package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin

internal class HomeMineRankLevel2Click(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Opens the level "2" rank screen through goLogin via HomeMineRankLevel2Action.
        fragment.goLogin(HomeMineRankLevel2Action(fragment))
    }
}
