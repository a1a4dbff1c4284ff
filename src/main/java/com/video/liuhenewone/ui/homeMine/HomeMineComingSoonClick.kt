/*
 * Row handler that answers a tap with a toast and opens nothing; the tapped view is ignored.
 */
package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout

/**
 * Placeholder row handler.
 */
internal class HomeMineComingSoonClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        fragment.showToast("敬请期待")
    }
}
