package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout
import kotlin.jvm.internal.Lambda

/**
 * Placeholder row handler; arity 1 matches the single LinearLayout argument.
 */
internal class HomeMineInitViewClick12(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        fragment.showToast("敬请期待")
    }
}
