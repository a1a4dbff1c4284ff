/*
 * Binds each PictureAdvertising to one banner page. The holder's image view is stretched to fill
 * its bounds, its image is loaded through Coil from the item's head_path, and it gets a click
 * handler tied to that item and the fragment.
 */
package com.video.liuhenewone.ui.homePage

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.video.liuhenewone.api.APPConst
import com.video.liuhenewone.bean.PictureAdvertising
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.dpF
import com.video.liuhenewone.ext.toNoNullString
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class HomeBannerAdapter(
    private val product: MutableList<PictureAdvertising>,
    private val fragment: HomeFragment
) : BannerImageAdapter<PictureAdvertising>(product) {

    override fun onBindView(holder: BannerImageHolder, data: PictureAdvertising, position: Int, size: Int) {

        val imageV = holder.imageView
        imageV.adjustViewBounds = true
        imageV.scaleType = ImageView.ScaleType.FIT_XY
        val loader = Coil.imageLoader(imageV.context)
        // The request sends APPConst.imgHeader as the Referer header, applies a corner
        // transformation with a 0 dp radius and draws straight into the holder's view.
        val request = ImageRequest.Builder(imageV.context)
            .transformations(
                RoundedCornersTransformation(imageV.dpF(0f))
            )
            .setHeader("Referer", APPConst.imgHeader)
            .data(data.head_path.toNoNullString())
            .target(imageV)
            .build()
        loader.enqueue(request)
        // A new handler is attached on every bind, so a reused holder always acts for the item it
        // currently shows.
        holder.imageView.clickWithTrigger(action = HomeBannerItemClick(fragment, data))
    }

}
