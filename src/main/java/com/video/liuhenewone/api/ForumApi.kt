/*
 * Forum requests. Each is one form POST through post, which emits the server's data parsed as the
 * declared return type.
 */
package com.video.liuhenewone.api

import com.video.liuhenewone.bean.ForumHomeListItem
import com.video.liuhenewone.bean.GalleryDetailBean
import com.video.liuhenewone.bean.HotCommentBean
import com.video.liuhenewone.bean.LikeBean
import kotlinx.coroutines.flow.Flow

object ForumApi {
    /** Forum rows of one kind: 1 experts, 2 posts. */
    fun getForumList(kind: Int, page: Int): Flow<MutableList<ForumHomeListItem>> =
        post("forum/list", "kind" to kind, "page" to page)

    /**
     * Details of one gallery post, chosen by its cut id and type.
     */
    fun getGalleryDetail(cutId: String?, type: String?): Flow<GalleryDetailBean> =
        post("forum/galleryDetail", "cut_id" to cutId, "type" to type)

    /**
     * The hot comments of a post, in one unpaged list.
     */
    fun getHotComment(id: String, type: String?): Flow<List<HotCommentBean>> =
        post("forum/hotComment", "id" to id, "type" to type)

    /** The latest comments of a post, 20 a page. */
    fun getCommentList1(id: String, type: String?, page: Int): Flow<List<HotCommentBean>> =
        post("forum/commentList", "id" to id, "type" to type, "page" to page)

    /**
     * Sends the like value for a post together with a member id, and emits the like count the
     * server returns.
     */
    fun likeInvitation(postId: String, type: String?, like: Int, memberId: String): Flow<LikeBean> =
        post("forum/like", "post_id" to postId, "type" to type, "like" to like, "member_id" to memberId)
}
