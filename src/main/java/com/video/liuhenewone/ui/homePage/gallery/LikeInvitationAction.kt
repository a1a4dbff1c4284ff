/*
 * Sends a like request for the current post with its post id, the page type, the constant 1 and
 * the author's member id, and passes each response to LikeInvitationCollector to update the bound
 * views.
 */
package com.video.liuhenewone.ui.homePage.gallery

import com.video.liuhenewone.api.ForumApi
import com.video.liuhenewone.databinding.HomeActivityGalleryDetailBinding
import com.video.liuhenewone.ext.toNoNullString

internal class LikeInvitationAction(
    private val activity: HomeGalleryDetailActivity,
    private val binding: HomeActivityGalleryDetailBinding
) : () -> Unit {
    override fun invoke() {
        activity.rxHttp {
            ForumApi.likeInvitation(
                activity.galleryDetailBean?.post_id.toNoNullString(),
                activity.param?.type,
                1,
                activity.galleryDetailBean?.member_id.toNoNullString()
            ).collect(LikeInvitationCollector(binding))
        }
    }
}
