package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ui.homeMine.aboutUs.AboutUsActivity
import kotlin.jvm.internal.Lambda

/**
 * 关于我们
 */
internal class HomeMineInitViewClick23(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // The about-us screen opens directly and is not wrapped in goLogin.
        fragment.goTo(AboutUsActivity::class.java)
    }
}
