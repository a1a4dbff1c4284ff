package com.video.liuhenewone.api

import com.video.liuhenewone.bean.FavoriteBean
import com.video.liuhenewone.bean.UserFavorites01
import com.video.liuhenewone.bean.UserFavorites02
import kotlinx.coroutines.flow.Flow

object FindApi {
    /** A user's favourite gallery pictures (type 4), 20 a page. */
    fun getUserFavoritesList01(id: String?, page: Int): Flow<List<UserFavorites01>> =
        post("find/favorites", "user_id" to id, "type" to 4, "page" to page)

    /** A user's favourite humorous posts (type 5), 20 a page. */
    fun getUserFavoritesList02(id: String?, page: Int): Flow<List<UserFavorites02>> =
        post("find/favorites", "user_id" to id, "type" to 5, "page" to page)

    /** Toggles this user's favourite of a post; emits the post's new favourite count. */
    fun favorites(id: String?, type: String?): Flow<FavoriteBean> = post("find/favorite", "id" to id, "type" to type)
}
