package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import com.video.liuhenewone.ext.goLogin
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick17(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // Unlike HomeMineInitViewClick14, this opens the level "1" rank screen through goLogin.
        fragment.goLogin(HomeMineInitViewClick17Action(fragment))
    }
}
