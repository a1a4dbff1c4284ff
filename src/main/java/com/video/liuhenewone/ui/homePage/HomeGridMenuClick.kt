package com.video.liuhenewone.ui.homePage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.video.liuhenewone.bean.GetFriendListBean
import com.video.liuhenewone.ext.toNoNullString

internal class HomeGridMenuClick(
    private val item: GetFriendListBean,
    private val fragment: HomeFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // Builds an implicit VIEW intent, so the system chooses the app that handles the URL's
        // scheme; when no app handles it, the tap does nothing.
        val contentUrl = Uri.parse(item.url.toNoNullString())
        intent.data = contentUrl
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

}
