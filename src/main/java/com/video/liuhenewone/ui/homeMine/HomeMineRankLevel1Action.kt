package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity

internal class HomeMineRankLevel1Action(private val fragment: HomeMineFragment) : () -> Unit
{
    override fun invoke()
    {
        // level is a string; the level 2 and 3 actions pass "2" and "3".
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "1")
        )
    }
}
