package com.video.liuhenewone.ui.homePage.gallery

import com.video.liuhenewone.bean.LikeBean
import com.video.liuhenewone.databinding.HomeActivityGalleryDetailBinding
import com.video.liuhenewone.ext.toNoNullString
import kotlinx.coroutines.flow.FlowCollector

/** Shows the post's like count that the server answers to a like. */
internal class LikeInvitationCollector(
    private val binding: HomeActivityGalleryDetailBinding
) : FlowCollector<LikeBean> {
    override suspend fun emit(value: LikeBean) {
        binding.tvLike.text = "${value.like_num.toNoNullString()}点赞"
    }
}
