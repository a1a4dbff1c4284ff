package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import kotlin.jvm.internal.Lambda

internal class HomeMineInitViewClick19(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // No destination here; this row only shows a toast, like HomeMineInitViewClick12.
        fragment.showToast("敬请期待")
    }
}
