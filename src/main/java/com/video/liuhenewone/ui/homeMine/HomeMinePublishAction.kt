/*
 * Opens MyPublishActivity without passing any of the fragment's user data.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.myPublish.MyPublishActivity

internal class HomeMinePublishAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(MyPublishActivity::class.java)
    }
}
