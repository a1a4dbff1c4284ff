package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin

/**
 * 提交诉求
 */
internal class HomeMineFeedbackClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The feedback screen opens only through goLogin, via HomeMineFeedbackAction.
        fragment.goLogin(HomeMineFeedbackAction(fragment))
    }
}
