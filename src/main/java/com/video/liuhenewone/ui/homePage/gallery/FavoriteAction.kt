/*
 * Toggles the favourite state of the current gallery post. When the favorites request emits, the
 * code flips the local is_favorites flag, swaps the icon to match and shows the returned favourite
 * count.
 */
package com.video.liuhenewone.ui.homePage.gallery

import com.video.liuhenewone.R
import com.video.liuhenewone.api.FindApi
import com.video.liuhenewone.databinding.HomeActivityGalleryDetailBinding
import com.video.liuhenewone.ext.toNoNullString

internal class FavoriteAction(
    private val activity: HomeGalleryDetailActivity,
    private val binding: HomeActivityGalleryDetailBinding
) :()->Unit{
    override fun invoke() {
        activity.rxHttp {
            FindApi.favorites(activity.galleryDetailBean?.post_id, activity.param?.type).collect { item ->
                if (activity.galleryDetailBean?.is_favorites == true) {
                    activity.galleryDetailBean?.is_favorites = false
                    binding.imageShou.setImageResource(R.mipmap.deatil_shoucanga)
                } else {
                    activity.galleryDetailBean?.is_favorites = true
                    binding.imageShou.setImageResource(R.mipmap.shaoucang_red)
                }
                binding.favorite.text = "${item.favorite_num.toNoNullString()}收藏"
            }
        }
    }
}
