package com.video.liuhenewone.ui.homeMine

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import kotlin.jvm.internal.Lambda

/**
 * 联系客服
 */
internal class HomeMineInitViewClick15(private val fragment: HomeMineFragment) : Lambda<Unit>(1), (LinearLayout) -> Unit
{
    override fun invoke(it: LinearLayout)
    {
        fragment.startActivity(
            Intent().apply {
                action = Intent.ACTION_VIEW
                // The link is read from jumpLink at click time, so the latest value is used;
                // ACTION_VIEW lets the system choose the handler. Before the link has loaded, the
                // tap does nothing.
                data = Uri.parse(fragment.eventViewModel.jumpLink.value?.online_service ?: return)
            }
        )
    }
}
