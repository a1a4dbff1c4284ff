/*
 * Header image click that hands HomeMineHeaderAction to goLogin as the action to run.
 */
package com.video.liuhenewone.ui.homeMine

import android.widget.ImageView
import com.video.liuhenewone.ext.goLogin

internal class HomeMineHeaderClick(private val fragment: HomeMineFragment) :
    (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        fragment.goLogin(HomeMineHeaderAction(fragment))
    }
}
