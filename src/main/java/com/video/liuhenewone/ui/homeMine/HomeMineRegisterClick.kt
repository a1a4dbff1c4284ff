package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ui.login.RegisterActivity
import kotlin.jvm.internal.Lambda

/**
 * 注册登录
 */
internal class HomeMineInitViewClick2(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Opens the register screen directly, without the goLogin wrapper that other rows use.
        fragment.goTo(RegisterActivity::class.java)
    }
}
