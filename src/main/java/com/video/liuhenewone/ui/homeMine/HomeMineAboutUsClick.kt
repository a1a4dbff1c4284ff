/*
 * Click handler for a LinearLayout row that opens AboutUsActivity through the fragment's goTo,
 * with no login step.
 */
package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ui.homeMine.aboutUs.AboutUsActivity

/**
 * 关于我们
 */
internal class HomeMineAboutUsClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        fragment.goTo(AboutUsActivity::class.java)
    }
}
