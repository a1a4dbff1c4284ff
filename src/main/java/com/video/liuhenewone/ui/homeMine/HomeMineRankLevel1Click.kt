package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin

internal class HomeMineRankLevel1Click(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Unlike HomeMineRankGradeClick, this opens the level "1" rank screen through goLogin.
        fragment.goLogin(HomeMineRankLevel1Action(fragment))
    }
}
