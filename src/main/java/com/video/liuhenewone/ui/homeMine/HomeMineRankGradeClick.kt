package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity

internal class HomeMineRankGradeClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Same target and level "1" as HomeMineRankLevel1Action, but opened without the
        // goLogin step.
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "1")
        )
    }
}
