package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity

internal class HomeMineRankLevel2Action(private val fragment: HomeMineFragment) : () -> Unit
{
    override fun invoke()
    {
        // Differs from the level 1 and 3 actions only in the level string "2".
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "2")
        )
    }
}
