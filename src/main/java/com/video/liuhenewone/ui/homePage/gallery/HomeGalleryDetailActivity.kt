/*
 * Shows one gallery post and pages through its comments. initView sets up the two lists and the
 * refresh and load-more listeners, with load more switched off at first. initData fetches the post
 * by the param's cut_id and type, fills the header and the lottery record, then resets the comment
 * page and calls loadComments. loadComments needs the fetched post's post_id, so no comments load
 * before the detail arrives. Comment results go to CommentListCollector, favourite taps go to
 * FavoriteAction and like taps go to LikeInvitationAction, each given this activity's state or
 * binding.
 */
package com.video.liuhenewone.ui.homePage.gallery

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.video.liuhenewone.R
import com.video.liuhenewone.api.ForumApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseMultiBindingAdapter
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.DetailCommendMoreItem
import com.video.liuhenewone.bean.DetailCommentItem
import com.video.liuhenewone.bean.GalleryDetailBean
import com.video.liuhenewone.bean.HotCommentBean
import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.bean.NetworkState
import com.video.liuhenewone.bean.UiState
import com.video.liuhenewone.databinding.GalleryItemCommentBinding
import com.video.liuhenewone.databinding.GalleryItemCommentMoreBinding
import com.video.liuhenewone.databinding.GalleryItemCommentTitleBinding
import com.video.liuhenewone.databinding.HomeActivityGalleryDetailBinding
import com.video.liuhenewone.ext.BindingBaseOViewHolder
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.toNoNullString
import kotlinx.coroutines.flow.flowOf

/**
 * A gallery post (by its param's cut_id and type) with its lottery record, favourite and like
 * controls, and its hot and latest comments, 20 a page.
 */
class HomeGalleryDetailActivity : BaseBindingActivity<BaseViewModel, HomeActivityGalleryDetailBinding>() {
    /**
     * Read from the intent in initView. Its cut_id and type pick the post, and its type is also
     * sent with the hot-comment request.
     */
    var param: InvitationDetailForm? = null
    /**
     * Stays null until the detail answers; until then loadComments returns without a request.
     */
    var galleryDetailBean: GalleryDetailBean? = null
    /**
     * Public, so tests can read its rows.
     */
    val galleryDetailCommentAdapter by lazy { CommentAdapter() }
    private val lotteryRecordAdapter = LotteryRecordAdapterProvider()

    override fun initView() {
        param = getParamData()
        binding.run {
            llToolbar.tvTitle.text = "图库详情"
            llToolbar.llBack.clickWithTrigger { finish() }
            // Eight numbers to a row.
            rvLotteryRecord.layoutManager = GridLayoutManager(this@HomeGalleryDetailActivity, 8)
            rvLotteryRecord.adapter = lotteryRecordAdapter
            rvComment.layoutManager = LinearLayoutManager(this@HomeGalleryDetailActivity)
            rvComment.adapter = galleryDetailCommentAdapter
            // pageInit must run before loadComments, because loadComments asks for hot comments
            // only when the page is 1.
            smartRefresh.setOnRefreshListener {
                galleryDetailCommentAdapter.pageInit()
                loadComments()
            }
            // The page is raised before the request, so the collector works on the next page.
            smartRefresh.setOnLoadMoreListener {
                galleryDetailCommentAdapter.pageAdd()
                loadComments()
            }
            smartRefresh.setEnableLoadMore(false)
        }
    }

    override fun initData() {
        rxHttp {
            ForumApi.getGalleryDetail(param?.cut_id, param?.type).collect { bean ->
                galleryDetailBean = bean
                binding.run {
                    tvPostTitle.text = bean.title.toNoNullString()
                    tvPostContent.text = bean.content.toNoNullString()
                    tvPeriod.text = "第${bean.qihao.toNoNullString()}期"
                    // Only an is_favorites of exactly true shows the red icon; null or false show
                    // the empty one.
                    imageShou.setImageResource(if (bean.is_favorites == true) R.mipmap.shaoucang_red else R.mipmap.deatil_shoucanga)
                    favorite.text = "${bean.favorite_num.toNoNullString()}收藏"
                    tvLike.text = "${bean.like_num.toNoNullString()}点赞"
                }
                lotteryRecordAdapter.setList(bean.numbers)
                // The page is reset before loading, so each detail answer starts the comments over
                // from page 1 with the hot section.
                galleryDetailCommentAdapter.pageInit()
                loadComments()
            }
        }
    }

    override fun initListener() {
        binding.llFavorite.clickWithTrigger(click = { FavoriteAction(this, binding)() })
        binding.llLike.clickWithTrigger(click = { LikeInvitationAction(this, binding)() })
    }

    /** Page 1 starts with the hot comments; later pages add only latest ones. */
    private fun loadComments() {
        // The comments are keyed by the detail's post_id, not by the param's cut_id.
        val id = galleryDetailBean?.post_id ?: return
        rxHttp {
            // flowOf gives one empty emission, so CommentListCollector still runs once on later
            // pages but receives no hot comments.
            val hot = if (galleryDetailCommentAdapter.page == 1) ForumApi.getHotComment(id, param?.type) else flowOf(emptyList<HotCommentBean>())
            hot.collect(CommentListCollector(id, this@HomeGalleryDetailActivity))
        }
    }

    /**
     * The END state finishes both the refresh and the load-more indicator, whichever of them
     * started the request.
     */
    override fun onUiState(state: UiState) {
        if (state.networkState == NetworkState.END) {
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
        }
    }

    /** Section titles (type 0), hot (1) and latest (2) comments, and "more replies" rows (3). */
    inner class CommentAdapter : BaseMultiBindingAdapter<MultiItemEntity>() {
        /**
         * Types 1 (hot) and 2 (latest) share one row layout.
         */
        init {
            addItemType(0, GalleryItemCommentTitleBinding::class.java)
            addItemType(1, GalleryItemCommentBinding::class.java)
            addItemType(2, GalleryItemCommentBinding::class.java)
            addItemType(3, GalleryItemCommentMoreBinding::class.java)
        }

        /**
         * The item is cast to match its binding: title and comment rows are DetailCommentItem,
         * "more" rows are DetailCommendMoreItem.
         */
        override fun convert(helper: BindingBaseOViewHolder, item: MultiItemEntity) {
            when (val binding = helper.binding) {
                is GalleryItemCommentTitleBinding -> binding.tvTitle.text = (item as DetailCommentItem).title
                is GalleryItemCommentBinding -> (item as DetailCommentItem).let { it.hotCommetBean ?: it.commentBean }?.let {
                    binding.tvName.text = it.nickname.toNoNullString()
                    binding.tvContent.text = it.content.toNoNullString()
                    binding.tvTime.text = it.create_time.toNoNullString()
                }
                is GalleryItemCommentMoreBinding -> (item as DetailCommendMoreItem).detailCommentItem.let {
                    // The count is the reply of the hot comment, or else the latest comment, or 0;
                    // a reply of 3 gives "查看全部3条回复".
                    binding.tvMore.text = "查看全部${(it.hotCommetBean ?: it.commentBean)?.reply ?: 0}条回复"
                }
            }
        }
    }
}
