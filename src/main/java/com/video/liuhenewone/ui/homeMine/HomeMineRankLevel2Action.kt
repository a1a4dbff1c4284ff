package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick18Action(private val fragment: HomeMineFragment) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke()
    {
        // Differs from the 17 and 20 actions only in the level string "2".
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "2")
        )
    }
}
