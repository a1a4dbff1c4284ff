/*
 * Opens MyFollowActivity with a UserIdForm holding the fragment's user id, or a null id when
 * userInfo is null.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.UserIdForm
import com.video.liuhenewone.ui.homeMine.myFollow.MyFollowActivity

internal class HomeMineFollowAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(MyFollowActivity::class.java, UserIdForm(fragment.userInfo?.id))
    }
}
