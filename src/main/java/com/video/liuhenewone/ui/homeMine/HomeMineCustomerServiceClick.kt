package com.video.liuhenewone.ui.homeMine

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout

/**
 * 联系客服
 */
internal class HomeMineCustomerServiceClick(private val fragment: HomeMineFragment) : (LinearLayout) -> Unit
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
