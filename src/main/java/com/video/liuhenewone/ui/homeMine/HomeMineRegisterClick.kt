/*
 * Row click handler that opens RegisterActivity directly through goTo, passing no SourceForm and
 * not going through goLogin.
 */
package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ui.login.RegisterActivity

/**
 * 注册登录
 */
internal class HomeMineRegisterClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        fragment.goTo(RegisterActivity::class.java)
    }
}
