/*
 * Turns hot comments into multi-type adapter items. It then fetches the current page of latest
 * comments from the forum API, appends them, and pushes the combined list into the activity's
 * comment adapter. Item type 0 is a section title, 1 a hot comment, 2 a latest comment and 3 a
 * replies entry. The adapter's page value must be set before emit runs, because it picks both the
 * requested page and whether data is replaced or appended.
 */
package com.video.liuhenewone.ui.homePage.gallery

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.video.liuhenewone.api.ForumApi
import com.video.liuhenewone.bean.DetailCommendMoreItem
import com.video.liuhenewone.bean.DetailCommentItem
import com.video.liuhenewone.bean.HotCommentBean
import kotlinx.coroutines.flow.FlowCollector

// Builds the hot comment section, then loads and appends the latest comments
internal class CommentListCollector(
    private val id: String,
    private val activity: HomeGalleryDetailActivity
) : FlowCollector<List<HotCommentBean>> {
    override suspend fun emit(value: List<HotCommentBean>) {
        val list = ArrayList<MultiItemEntity>()
        if (value.size > 0) {
            list.add(DetailCommentItem(title = "热门评论", itemType = 0))
        }
        value.forEach {
            list.add(DetailCommentItem(hotCommetBean = it, itemType = 1))
            // A null reply count counts as zero, so only comments with replies get a type-3 entry
            // holding a copy of the comment and its id.
            if ((it.reply ?: 0) > 0) {
                list.add(DetailCommendMoreItem(detailCommentItem = DetailCommentItem(hotCommetBean = it, itemType = 1), bean_id = it.id, itemType = 3))
            }
        }
        ForumApi.getCommentList1(id, activity.param?.type, activity.galleryDetailCommentAdapter.page)
            .collect {
                if (it.size > 0 && activity.galleryDetailCommentAdapter.page == 1) {
                    list.add(DetailCommentItem(title = "最新评论", itemType = 0))
                }
                // Exactly 20 results means another page may follow; for example, 13 results turns
                // load-more off.
                val loadMore = it.size == 20
                it.forEach { bean ->
                    list.add(DetailCommentItem(commentBean = bean, itemType = 2))
                    if ((bean.reply ?: 0) > 0) {
                        list.add(DetailCommendMoreItem(detailCommentItem = DetailCommentItem(commentBean = bean, itemType = 2), bean_id = bean.id, itemType = 3))
                    }
                }
                activity.galleryDetailCommentAdapter.apply {
                    // Page 1 replaces everything, including the hot section; later pages append.
                    if (activity.galleryDetailCommentAdapter.page == 1) {
                        data.clear()
                        data.addAll(list)
                        notifyDataSetChanged()
                    } else {
                        addData(list)
                    }
                }
                activity.binding.smartRefresh.setEnableLoadMore(loadMore)
            }
    }
}
