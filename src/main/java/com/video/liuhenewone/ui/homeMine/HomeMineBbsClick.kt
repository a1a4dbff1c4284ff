package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ui.homeMine.bbs.MyBBSActivity

/**
 * BBS
 */
internal class HomeMineBbsClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The BBS screen opens without goLogin, unlike the feedback row in
        // HomeMineFeedbackClick.
        fragment.goTo(MyBBSActivity::class.java)
    }
}
