/*
 * Builds the home tab from several independent requests, each collected inside rxHttp, and runs a
 * countdown to the selected lottery's next draw. The selected lottery is the LotteryID value in
 * SpUtils. changeLottery, the tab adapter and the default set in initView all share it; store a
 * new id and call changeLottery to reload the result and the countdown. Only one
 * HomeCountdownTimer runs at a time, and both reset and onDestroyView cancel it.
 */
package com.video.liuhenewone.ui.homePage

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.video.liuhenewone.R
import com.video.liuhenewone.api.HomeApi
import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.base.BaseBindingFragment
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.GetFriendListBean
import com.video.liuhenewone.bean.KjTimeNew
import com.video.liuhenewone.bean.PictureAdvertising
import com.video.liuhenewone.databinding.HomeFragmentHomeBinding
import com.video.liuhenewone.databinding.ItemHomeGridMenuBinding
import com.video.liuhenewone.databinding.ItemHomeLotteryTabBinding
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.utils.CacheUtil
import com.video.liuhenewone.utils.SpUtils

/**
 * The home tab: banner, menu grid, lottery tabs with the stored lottery's latest result and
 * countdown, notice, friend links. Its pieces are the collectors and extensions of this package.
 */
class HomeFragment : BaseBindingFragment<BaseViewModel, HomeFragmentHomeBinding>() {
    var hour: Long? = null
    var minute: Long? = null
    var second: Long? = null
    var ahour: String? = null
    var aminute: String? = null
    var asecond: String? = null
    var surplusSeconds: Long? = null
    var liuhe_bet_url: String? = null
    /**
     * Only one timer runs at a time: daojishi and reset cancel and drop the old one first.
     */
    private var countdownTimer: HomeCountdownTimer? = null

    /**
     * The adapters are created with the fragment, so they outlive a rebuild of its view.
     */
    val lotteryTabAdapter = LotteryTabAdapter()
    val homeGridMenuAdapter = GridMenuAdapter()
    val friendLinkAdapter = FriendLinkAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // The first lottery tab (position 0 stores "2") is the default choice.
        if (SpUtils.getString("LotteryID").isEmpty()) {
            SpUtils.putAny("LotteryID", "2")
        }
        binding?.run {
            // The menu and the lottery tabs lay out four to a row; for example, the eight menu
            // entries make two rows.
            rvGridMenu.layoutManager = GridLayoutManager(requireContext(), 4)
            rvGridMenu.adapter = homeGridMenuAdapter
            rvLotteryTab.layoutManager = GridLayoutManager(requireContext(), 4)
            rvLotteryTab.adapter = lotteryTabAdapter
            rvFriendLink.layoutManager = LinearLayoutManager(requireContext())
            rvFriendLink.adapter = friendLinkAdapter
            imageBm.setImageResource(if (SpUtils.getBoolean("SoundOn")) R.mipmap.bmk else R.mipmap.bmg)
        }
        homeGridMenuAdapter.setList(listOf("开奖现场", "六合图库", "六合论坛", "中奖专区", "幽默猜测", "六肖公式", "六合资讯", "工具宝箱"))
        // Cached banners show before the network answers.
        CacheUtil.homeBannerSave?.list?.let { initBannerView(it) }
        initListener()
    }

    override fun lazyLoadData() {
        refresh()
    }

    /** Loads everything the page shows. */
    fun refresh() {
        // These five requests are independent: none of them reads another's result.
        rxHttp { HomeApi.getBanner().collect(HomeBannerCollector(this@HomeFragment)) }
        rxHttp { HomeApi.getLotteryTabs().collect { refreshLotteryTabs(it) } }
        rxHttp { HomeApi.getNotice().collect(HomeLotteryNoticeCollector(this@HomeFragment)) }
        rxHttp { HomeApi.getFriendList().collect { updateHomeGridMenu(it) } }
        rxHttp { HomeApi.getLiuHeLian().collect { updateLiuheBetUrl(it) } }
        // changeLottery runs last and adds the result and countdown requests for the stored
        // lottery.
        changeLottery()
    }

    /** Loads the stored lottery's latest result and countdown. */
    fun changeLottery() {
        // The id is read at call time, so it must be stored before this call for the new lottery
        // to load.
        val lotteryId = SpUtils.getString("LotteryID")
        rxHttp { HomeApi.getOpenLottery(lotteryId).collect { openLotteryResult(it) } }
        rxHttp { HomeApi.getCountDown(lotteryId).collect(HomeFragmentTimeCollector(this@HomeFragment)) }
    }

    /** Stops the running countdown. */
    fun reset() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /** Counts down [seconds] on tvZhiTime, replacing a running countdown. */
    fun daojishi(seconds: Long?) {
        // reset runs first, so a null seconds value still stops the old countdown.
        reset()
        if (seconds == null) return
        // Seconds become milliseconds: for example, 3725 seconds gives 3,725,000 ms.
        countdownTimer = HomeCountdownTimer(seconds * 1000, this).also { it.start() }
    }

    fun initBannerView(list: MutableList<PictureAdvertising>) {
        // addBannerLifecycleObserver ties the banner to this fragment's lifecycle.
        binding?.banner?.setAdapter(HomeBannerAdapter(list, this))?.addBannerLifecycleObserver(this)
    }

    override fun onDestroyView() {
        // The timer stops here, so it does not keep running after the views it updates are gone.
        reset()
        super.onDestroyView()
    }

    inner class LotteryTabAdapter : BaseBindingAdapter<KjTimeNew, ItemHomeLotteryTabBinding>() {
        override fun convert(helper: BindingBaseViewHolder<ItemHomeLotteryTabBinding>, item: KjTimeNew) {
            // The highlight follows the stored LotteryID. After a new id is stored, the list has
            // to be notified so the tabs redraw.
            val selected = item.lottery_id == SpUtils.getString("LotteryID")
            helper.binding.tvTitle.text = item.title
            helper.binding.tvTitle.isSelected = selected
            helper.binding.tvTitle.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.color_FF5000 else R.color.color_333333)
            )
        }
    }

    inner class GridMenuAdapter : BaseBindingAdapter<String, ItemHomeGridMenuBinding>() {
        override fun convert(helper: BindingBaseViewHolder<ItemHomeGridMenuBinding>, item: String) {
            helper.binding.tvName.text = item
        }
    }

    inner class FriendLinkAdapter : BaseBindingAdapter<GetFriendListBean, ItemHomeGridMenuBinding>() {
        override fun convert(helper: BindingBaseViewHolder<ItemHomeGridMenuBinding>, item: GetFriendListBean) {
            helper.binding.tvName.text = item.name
            // Reuses the grid menu item layout. Each bind replaces the click listener with one
            // that holds the bound item.
            helper.itemView.clickWithTrigger(click = HomeGridMenuClick(item, this@HomeFragment))
        }
    }
}
