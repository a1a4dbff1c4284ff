package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.bean.SourceForm
import com.video.liuhenewone.ui.homeMine.rank.RankGradeActivity
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick14(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Same target and level "1" as HomeMineInitViewClick17Action, but opened without the
        // goLogin step.
        fragment.goTo(
            RankGradeActivity::class.java,
            SourceForm(level = "1")
        )
    }
}
