package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ui.homeMine.bbs.MyBBSActivity
import kotlin.jvm.internal.Lambda

/**
 * BBS
 */
internal class HomeMineInitViewClick21(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The BBS screen opens without goLogin, unlike the feedback row in
        // HomeMineInitViewClick22.
        fragment.goTo(MyBBSActivity::class.java)
    }
}
