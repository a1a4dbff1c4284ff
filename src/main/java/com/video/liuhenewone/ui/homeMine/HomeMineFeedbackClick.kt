package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin
import kotlin.jvm.internal.Lambda

/**
 * 提交诉求
 */
internal class HomeMineInitViewClick22(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The feedback screen opens only through goLogin, via HomeMineInitViewClick22Action.
        fragment.goLogin(HomeMineInitViewClick22Action(fragment))
    }
}
