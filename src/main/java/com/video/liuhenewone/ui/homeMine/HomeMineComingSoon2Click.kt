package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout

internal class HomeMineComingSoon2Click(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        // No destination here; this row only shows a toast, like HomeMineComingSoonClick.
        fragment.showToast("敬请期待")
    }
}
