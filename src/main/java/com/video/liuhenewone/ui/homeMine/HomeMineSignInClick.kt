/*
 * Sign-in click: a logged-in user gets the sign-in request run through the fragment's rxHttp, and
 * anyone else is sent to login.
 */
package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.ext.goLogin

internal class HomeMineSignInClick(private val fragment: HomeMineFragment) :
    (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        if (UserApi.isLogin()) {//登录
            fragment.rxHttp(HomeMineSignInRequest(fragment)::invoke)
        } else//去登录
            fragment.goLogin()
    }
}
