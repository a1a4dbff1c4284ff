/*
 * Opens OtherHomeActivity for the fragment's own user with user_state "2", and the id is turned
 * into a string by toNoNullString even when userInfo or its id is null.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.ext.toNoNullString
import com.video.liuhenewone.ui.homeFind.otherHome.OtherHomeActivity

internal class HomeMineHeaderAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(
            OtherHomeActivity::class.java,
            InvitationDetailForm(
                user_state = "2",
                user_id = fragment.userInfo?.id.toNoNullString()
            )
        )
    }
}
