/*
 * Opens MyPraiseActivity with no argument, unlike the follow and appraise actions, which pass a
 * user id.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.myPraise.MyPraiseActivity

internal class HomeMinePraiseAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(MyPraiseActivity::class.java)
    }
}
