/*
 * Action opening MyFeedBackActivity via goTo; HomeMineFeedbackClick passes it to goLogin rather
 * than invoking it.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homePreferential.feedBack.MyFeedBackActivity

internal class HomeMineFeedbackAction(private val fragment: HomeMineFragment) : () -> Unit
{
    override fun invoke()
    {
        fragment.goTo(MyFeedBackActivity::class.java)
    }
}
