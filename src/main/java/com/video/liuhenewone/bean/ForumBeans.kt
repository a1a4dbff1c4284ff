/*
 * Gson models for forum lists, comments, gallery posts and favourites. The row classes implement
 * MultiItemEntity, so BaseMultiBindingAdapter picks each row's binding by its itemType. The
 * payload fields use snake_case to match the server's JSON keys. Nearly every field is nullable,
 * so missing keys parse as null.
 */
package com.video.liuhenewone.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/** A forum list row: item type 1 carries an expert, type 2 a post. */
data class ForumHomeListItem(
    override val itemType: Int,
    val master: Master? = null,
    val invitation: Invitation? = null
) : MultiItemEntity {
    /**
     * An expert row. The JSON key is_attention maps to isIs_attention through SerializedName.
     */
    data class Master(
        val member_id: String?,
        val header_path: String?,
        @SerializedName("is_attention") val isIs_attention: Boolean?,
        val nickname: String?,
        val title: String?,
        val jzj: String?,
        val continuous: Int?,
        val post_ntype: Int?
    )

    /**
     * A post row. head_path holds the post's image paths, and post_ntype and qihao come straight
     * from the server.
     */
    data class Invitation(
        val member_id: String?,
        val header_path: String?,
        val nickname: String?,
        val create_time: String?,
        val title: String?,
        val content: String?,
        val head_path: List<String>?,
        val overhead: Int?,
        val like: Int?,
        val views: Int?,
        val comment_sum: Int?,
        val grade_path: String?,
        val post_ntype: Int?,
        val qihao: String?
    )
}

/**
 * One comment. reply is its reply count as the server sends it.
 */
data class HotCommentBean(
    val id: String?,
    val nickname: String?,
    val content: String?,
    val create_time: String?,
    val reply: Int?
)

/**
 * A row of a comment list holding a title, a hot comment or a comment. itemType selects the
 * binding the row uses.
 */
data class DetailCommentItem(
    val title: String? = null,
    override val itemType: Int = 0,
    val hotCommetBean: HotCommentBean? = null,
    val commentBean: HotCommentBean? = null
) : MultiItemEntity

/**
 * Wraps a comment row with a bean id, under its own itemType.
 */
data class DetailCommendMoreItem(
    val detailCommentItem: DetailCommentItem,
    val bean_id: String?,
    override val itemType: Int
) : MultiItemEntity

/** A gallery post: its ids, text, lottery record, and this user's favourite state with counts. */
data class GalleryDetailBean(
    val post_id: String?,
    val cut_id: String?,
    val member_id: String?,
    val title: String?,
    val content: String?,
    val qihao: String?,
    val numbers: List<String>?,
    var is_favorites: Boolean?,
    val favorite_num: Int?,
    val like_num: Int?
)

/**
 * The favourite count emitted by FindApi.favorites after a toggle.
 */
data class FavoriteBean(val favorite_num: Int?)

/**
 * The like count emitted by ForumApi.likeInvitation.
 */
data class LikeBean(val like_num: Int?)

/**
 * A favourites row that holds one of the two favourite kinds, with itemType marking which one.
 */
data class UserFavoritesListItem(
    override val itemType: Int,
    val userFavoritesList01: UserFavorites01? = null,
    val userFavoritesList02: UserFavorites02? = null
) : MultiItemEntity

/** A favourite gallery picture (type 4). */
data class UserFavorites01(
    val id: String?,
    val cut_id: String?,
    val head_path: String?,
    val content: String?,
    val create_time: String?,
    val lottery_id: String?
)

/** A favourite humorous post (type 5). */
data class UserFavorites02(
    val id: String?,
    val head_path: List<String>?,
    val content: String?,
    val create_time: String?,
    val lottery_id: String?
)
