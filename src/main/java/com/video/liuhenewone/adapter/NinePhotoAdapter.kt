/*
 * Binds each photo path of a post to the image of one grid cell, loading it with Coil.
 */
package com.video.liuhenewone.adapter

import coil.load
import com.video.liuhenewone.R
import com.video.liuhenewone.api.APPConst
import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.databinding.ItemNinePhotoBinding
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.ext.getHeaderUrl

/** A post's photos in a grid. */
class NinePhotoAdapter : BaseBindingAdapter<String, ItemNinePhotoBinding>() {
    override fun convert(helper: BindingBaseViewHolder<ItemNinePhotoBinding>, item: String) {
        // The path goes through getHeaderUrl first. default_pic shows while the image loads and
        // again if the load fails, and the request sends APPConst.imgHeader as its Referer header.
        helper.binding.ivPhoto.load(getHeaderUrl(item)) {
            placeholder(R.mipmap.default_pic)
            error(R.mipmap.default_pic)
            setHeader("Referer", APPConst.imgHeader)
        }
    }
}
