/*
 * Banner click handler that ignores the tapped view and passes its item's type and url to the
 * fragment's handleHomeClick.
 */
package com.video.liuhenewone.ui.homePage

import android.widget.ImageView
import com.video.liuhenewone.bean.PictureAdvertising
import com.video.liuhenewone.ext.handleHomeClick

internal class HomeBannerItemClick(
    private val fragment: HomeFragment,
    private val data: PictureAdvertising
) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        fragment.handleHomeClick(data.type, data.url)
    }

}
