package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick17Action(private val fragment: HomeMineFragment) : Lambda<Unit>(0), () -> Unit
{
    override fun invoke()
    {
        // level is a string; the 18 and 20 actions pass "2" and "3".
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "1")
        )
    }
}
