package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.myPublish.MyPublishActivity

internal class HomeMineFragmentInitView1_25_6(private val fragment: HomeMineFragment) :
    () -> Unit {
    /**
     * Opens the publish list without passing the current user's id.
     */
    override fun invoke() {
        fragment.goTo(MyPublishActivity::class.java)
    }
}
