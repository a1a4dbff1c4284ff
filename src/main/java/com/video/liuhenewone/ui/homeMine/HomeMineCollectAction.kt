package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.ui.homeMine.myCollect.MyCollectActivity

internal class HomeMineCollectAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    /**
     * The screen reads the viewed user's id as id; a null userInfo passes null through.
     */
    override fun invoke() {
        fragment.goTo(MyCollectActivity::class.java, InvitationDetailForm(id = fragment.userInfo?.id))
    }
}
