/*
 * Opens MyAppraiseActivity with a UserIdForm holding the fragment's user id, or a null id when
 * userInfo is null.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.UserIdForm
import com.video.liuhenewone.ui.homeMine.myAppraise.MyAppraiseActivity

internal class HomeMineAppraiseAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(MyAppraiseActivity::class.java, UserIdForm(fragment.userInfo?.id))
    }
}
