package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick20Action(private val fragment: HomeMineFragment) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke()
    {
        // Same rank screen as the 17 and 18 actions, with level "3".
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "3")
        )
    }
}
