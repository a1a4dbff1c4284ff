package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity

internal class HomeMineRankLevel3Action(private val fragment: HomeMineFragment) : () -> Unit
{
    override fun invoke()
    {
        // Same rank screen as the level 1 and 2 actions, with level "3".
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "3")
        )
    }
}
