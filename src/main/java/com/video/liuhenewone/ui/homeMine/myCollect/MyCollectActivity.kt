/*
 * Shows one user's favourites as a paged list with two tabs, each tab using its own FindApi list
 * call and row item type. initView sets up the list, pull-to-refresh and load-more. initData and
 * the tab clicks reset the adapter's page and then call request, which reads type to choose the
 * endpoint. Each response replaces the activity's data list on page 1 or is appended to it, and
 * the whole list is then copied into the adapter. onUiState stops the refresh spinners when a
 * request ends, and the adapter offers delete only when the shown user id equals the stored
 * UserId.
 */
package com.video.liuhenewone.ui.homeMine.myCollect

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import coil.size.ViewSizeResolver
import com.gyf.immersionbar.ImmersionBar
import com.video.liuhenewone.R
import com.video.liuhenewone.api.APPConst
import com.video.liuhenewone.api.FindApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseMultiBindingAdapter
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.bean.NetworkState
import com.video.liuhenewone.bean.UiState
import com.video.liuhenewone.bean.UserFavoritesListItem
import com.video.liuhenewone.databinding.MyActivityCollectBinding
import com.video.liuhenewone.databinding.MyItemCollectBinding
import com.video.liuhenewone.divider.RecycleViewDivider
import com.video.liuhenewone.ext.BindingBaseOViewHolder
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.dpF
import com.video.liuhenewone.ext.setVisibility
import com.video.liuhenewone.ext.toNoNullString
import com.video.liuhenewone.ui.homePage.gallery.HomeGalleryDetailActivity
import com.video.liuhenewone.ui.homePage.humorous.HomeHumorousDetailActivity
import com.video.liuhenewone.utils.SpUtils

/**
 * Screen listing one user's favourites; the user is chosen by the InvitationDetailForm read in
 * initView.
 */
class MyCollectActivity : BaseBindingActivity<BaseViewModel, MyActivityCollectBinding>() {
    /**
     * Selects the tab: 4 uses getUserFavoritesList01 with item type 1, and any other value uses
     * getUserFavoritesList02 with item type 2; the tab clicks set it to 4 or 5.
     */
    var type = 4

    /**
     * Whose favourites to show; its id is sent with every list request and compared with the
     * stored UserId to choose the title and the delete controls.
     */
    private var param: InvitationDetailForm? = null

    /**
     * Lazy because it is inner and binds rows against this activity's param; it also holds the
     * current page number read by request.
     */
    private val myCollectAdapter by lazy { MyCollectAdapter() }

    /**
     * Staging list of every page loaded so far (page 1 starts it afresh), copied into the adapter
     * after each response.
     */
    val data: MutableList<UserFavoritesListItem> = mutableListOf()

    override fun initView() {
        // Must run before the title check and before any request, since both read param.
        param = getParamData()
        binding?.run {
            llToolbar.llBack.clickWithTrigger {
                finish()
            }
            // Viewing your own id gives the own-favourites title; any other id, or a null param,
            // gives the other-user title.
            if (param?.id == SpUtils.getString("UserId")) {
                llToolbar.tvTitle.text = "我的收藏"
            } else {
                llToolbar.tvTitle.text = "Ta的收藏"
            }
            rvData.layoutManager = LinearLayoutManager(this@MyCollectActivity)
            // Adds a divider 2 thick in colour EEEEEE between rows.
            rvData.addItemDecoration(
                RecycleViewDivider(
                    this@MyCollectActivity,
                    LinearLayoutManager.HORIZONTAL,
                    2,
                    ContextCompat.getColor(this@MyCollectActivity, R.color.color_EEEEEE)
                )
            )
            rvData.adapter = myCollectAdapter
            myCollectAdapter.setEmptyView(R.layout.layout_consume_empty)
            // Refresh resets the page before requesting, so the response clears the staged list.
            smartRefresh.setOnRefreshListener {
                myCollectAdapter.pageInit()
                request()
            }
            // Load-more advances the page and the response is appended to the staged list.
            smartRefresh.setOnLoadMoreListener {
                myCollectAdapter.pageAdd()
                request()
            }
            // Load-more stays off until a response returns a full page of 20.
            smartRefresh?.setEnableLoadMore(false)
        }
    }

    /**
     * First load: reset the page, then fetch with the default type 4.
     */
    override fun initData() {
        myCollectAdapter.pageInit()
        request()
    }

    /**
     * The endpoint and row type depend on type and the page comes from the adapter, so callers
     * must set both before calling.
     */
    fun request() {
        rxHttp {
            // Type 4 rows wrap each item as item type 1 in the userFavoritesList01 slot.
            if (type == 4) {
                FindApi.getUserFavoritesList01(param?.id, myCollectAdapter.page).collect {
                    // Page 1 starts the list afresh; later pages are added below it.
                    if (myCollectAdapter.page == 1) data.clear()
                    it.forEach() {
                        data.add(UserFavoritesListItem(1, it))
                    }
                    // The adapter's list is refilled from the staged list each time, not appended
                    // to. For example, page 1 with 20 items and then page 2 with 7 leaves 27 rows
                    // and turns load-more off.
                    myCollectAdapter.run {
                        this.data.clear()
                        this.data.addAll(this@MyCollectActivity.data)
                        notifyDataSetChanged()
                        // a full page of 20 means more may follow
                        binding.smartRefresh.setEnableLoadMore(it.size == 20)
                    }
                }
            } else {
                // Any type other than 4 wraps items as item type 2 in the userFavoritesList02
                // slot.
                FindApi.getUserFavoritesList02(param?.id, myCollectAdapter.page).collect {
                    if (myCollectAdapter.page == 1) data.clear()
                    it.forEach() {
                        data.add(UserFavoritesListItem(2, userFavoritesList02 = it))
                    }
                    myCollectAdapter.run {
                        this.data.clear()
                        this.data.addAll(this@MyCollectActivity.data)
                        notifyDataSetChanged()
                        binding.smartRefresh.setEnableLoadMore(it.size == 20)
                    }
                }
            }
        }
    }

    /**
     * The two tabs work alike: highlight the tapped tab, reset the page, set type, then request.
     * type must be set before request because request reads it.
     */
    override fun initListener() {
        binding?.run {
            tvLeft.clickWithTrigger {
                tvLeft.setTextColor(
                    ContextCompat.getColor(this@MyCollectActivity, R.color.color_FF5000)
                )
                tvRight.setTextColor(
                    ContextCompat.getColor(this@MyCollectActivity, R.color.color_333333)
                )
                myCollectAdapter.pageInit()
                type = 4
                request()
            }
            tvRight.clickWithTrigger {
                tvLeft.setTextColor(
                    ContextCompat.getColor(this@MyCollectActivity, R.color.color_333333)
                )
                tvRight.setTextColor(
                    ContextCompat.getColor(this@MyCollectActivity, R.color.color_FF5000)
                )
                myCollectAdapter.pageInit()
                type = 5
                request()
            }
        }
    }

    /**
     * Runs the base handling first, then stops both spinners once a request reaches END, whatever
     * its result.
     */
    override fun onUiState(state: UiState) {
        super.onUiState(state)
        state.apply {
            if (networkState == NetworkState.END) {
                binding.smartRefresh?.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }

        }
    }

    /**
     * Places the toolbar under the status bar and colours the status bar.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.llToolbar.toolbar)
            .statusBarColor(R.color.color_3F2860)
            .init()
    }

    /**
     * Inner so rows can read the activity's param and call rxHttp and goTo.
     */
    inner class MyCollectAdapter :
        BaseMultiBindingAdapter<UserFavoritesListItem>() {
        /**
         * Both item types use the same row layout; convert tells them apart by itemType.
         */
        init {
            addItemType(1, MyItemCollectBinding::class.java)
            addItemType(2, MyItemCollectBinding::class.java)
        }

        /**
         * Binds a row from whichever slot its itemType fills, and wires delete and open for that
         * slot.
         */
        override fun convert(helper: BindingBaseOViewHolder, item: UserFavoritesListItem) {
            val binding = helper.binding as MyItemCollectBinding?
            if (item.itemType == 1) {
                binding?.run {
                    // head_path is one address for type 1 rows, loaded with a Referer header, a
                    // 0dp corner radius and the default picture as placeholder and on error.
                    ivItemHeader.load(item.userFavoritesList01?.head_path?.toNoNullString()) {
                        transformations(RoundedCornersTransformation(ivItemHeader.dpF(0f)))
                        placeholder(R.mipmap.default_pic)
                        error(R.mipmap.default_pic)
                        setHeader("Referer", APPConst.imgHeader)
                        size(ViewSizeResolver(ivItemHeader))
                    }
                    tvItemTitle.text = item.userFavoritesList01?.content.toNoNullString()
                    tvItemTime.text = item.userFavoritesList01?.create_time.toNoNullString()
                    // The region label shows only when lottery_id is non-empty.
                    tvItemLottery.setVisibility(
                        item.userFavoritesList01?.lottery_id?.isNotEmpty() == true
                    )
                    // Ids "2", "3" and "4" each get their own label; a null id is read as "1" and,
                    // like any other value, gets the else label.
                    when (item.userFavoritesList01?.lottery_id ?: "1") {
                        "2" -> tvItemLottery.text = "澳门"
                        "3" -> tvItemLottery.text = "台湾"
                        "4" -> tvItemLottery.text = "新加坡"
                        else -> tvItemLottery.text = "香港"
                    }
                    // Delete icon and its tap area show only when viewing your own favourites.
                    ivDel.setVisibility(
                        this@MyCollectActivity.param?.id == SpUtils.getString("UserId")
                    )
                    viewDel.setVisibility(
                        this@MyCollectActivity.param?.id == SpUtils.getString("UserId")
                    )
                    // Unfavourites with kind "4" and removes the row once the call returns.
                    viewDel.clickWithTrigger {
                        rxHttp {
                            FindApi.favorites(item.userFavoritesList01?.id, "4").collect {
                                // Removes at the row's current adapter position, read when the
                                // response arrives.
                                myCollectAdapter.remove(helper.adapterPosition)
                            }
                        }
                    }
                }
                // Opens the gallery detail with cut_id, type "4" and the content text.
                helper.itemView.clickWithTrigger {
                    goTo(
                        HomeGalleryDetailActivity::class.java, InvitationDetailForm(
                            cut_id = item.userFavoritesList01?.cut_id,
                            type = "4",
                            three = item.userFavoritesList01?.content.toNoNullString()
                        )
                    )
                }
            } else {
                // Type 2 rows take head_path as a list.
                binding?.run {
                    // Only the first entry of head_path is loaded; a null or empty list shows the
                    // default picture.
                    if (item.userFavoritesList02?.head_path?.isNotEmpty() == true)
                        ivItemHeader.load(item.userFavoritesList02?.head_path?.get(0).toNoNullString()) {
                            transformations(RoundedCornersTransformation(ivItemHeader.dpF(0f)))
                            placeholder(R.mipmap.default_pic)
                            error(R.mipmap.default_pic)
                            setHeader("Referer", APPConst.imgHeader)
                            size(ViewSizeResolver(ivItemHeader))
                        }
                    else ivItemHeader.load(R.mipmap.default_pic)
                    tvItemTitle.text = item.userFavoritesList02?.content.toNoNullString()
                    tvItemTime.text = item.userFavoritesList02?.create_time.toNoNullString()
                    // Same label mapping as type 1, but a null id goes straight to else, and this
                    // branch does not set the label's visibility.
                    when (item.userFavoritesList02?.lottery_id) {
                        "2" -> tvItemLottery.text = "澳门"
                        "3" -> tvItemLottery.text = "台湾"
                        "4" -> tvItemLottery.text = "新加坡"
                        else -> tvItemLottery.text = "香港"
                    }
                    ivDel.setVisibility(
                        this@MyCollectActivity.param?.id == SpUtils.getString("UserId")
                    )
                    viewDel.setVisibility(
                        this@MyCollectActivity.param?.id == SpUtils.getString("UserId")
                    )
                    // Unfavourites with kind "5", removing the row the same way.
                    viewDel.clickWithTrigger {
                        rxHttp {
                            FindApi.favorites(item.userFavoritesList02?.id, "5").collect {
                                myCollectAdapter.remove(helper.adapterPosition)
                            }
                        }
                    }
                }
                // Opens the humorous detail with the item id and one = "5".
                helper.itemView.clickWithTrigger {
                    goTo(HomeHumorousDetailActivity::class.java, InvitationDetailForm(id = item.userFavoritesList02?.id, one = "5"))
                }
            }
        }

    }
}
