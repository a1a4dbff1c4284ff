package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin

internal class HomeMineRankLevel3Click(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Opens the level "3" rank screen through goLogin via HomeMineRankLevel3Action.
        fragment.goLogin(HomeMineRankLevel3Action(fragment))
    }
}
