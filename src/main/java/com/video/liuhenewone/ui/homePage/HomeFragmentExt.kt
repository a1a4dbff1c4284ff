/*
 * Wires the home fragment's click handlers and fills the latest draw result grid. The sound button
 * flips the persisted SoundOn flag, posts a BmInvolvementEvent carrying the new state and swaps
 * its icon. A lottery tab click first writes LotteryID to SpUtils, then refreshes both adapters
 * and calls changeLottery and reset, so anything they read from preferences sees the new ID.
 * initOpenLottery builds a fresh LotteryRecordAdapter on each call.
 */
package com.video.liuhenewone.ui.homePage

import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.R
import com.video.liuhenewone.adapter.LotteryRecordAdapter
import com.video.liuhenewone.bean.BmInvolvementEvent
import com.video.liuhenewone.bean.DialogInfo
import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.bean.WnDataBean
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.goLogin
import com.video.liuhenewone.ext.setNotTouchListener
import com.video.liuhenewone.ext.toNoNullString
import com.video.liuhenewone.ui.chatRoom.ChatRoomActivity
import com.video.liuhenewone.ui.forum.forumHome.ForumHomeActivity
import com.video.liuhenewone.ui.forum.forumHome.WinningHomeActivity
import com.video.liuhenewone.ui.homeMine.confirmWithdraw.LimitDescriptionDialog
import com.video.liuhenewone.ui.homePage.humorous.HomeHumorousDetailActivity
import com.video.liuhenewone.ui.homePage.information.HomeInformationActivity
import com.video.liuhenewone.ui.homePage.six.HomeSixFormulaActivity
import com.video.liuhenewone.ui.openLottery.LotteryOpenHistoryActivity
import com.video.liuhenewone.ui.openLottery.OpenLotterySiteActivity
import com.video.liuhenewone.ui.panning.panningHome.GalleryActivity
import com.video.liuhenewone.ui.toolChest.ToolChestActivity
import com.video.liuhenewone.utils.SpUtils

fun HomeFragment.initListener() {
    binding?.apply {
        bmLin.clickWithTrigger(click = {

            if (SpUtils.getBoolean("SoundOn")){
                LiveEventBus
                    .get(BmInvolvementEvent::class.java).post(
                        BmInvolvementEvent(false)
                    )
                SpUtils.putAny("SoundOn", false)
                imageBm.setImageResource(R.mipmap.bmg)
            }else{
                LiveEventBus
                    .get(BmInvolvementEvent::class.java).post(
                        BmInvolvementEvent(true)
                    )
                SpUtils.putAny("SoundOn", true)
                imageBm.setImageResource(R.mipmap.bmk)
            }
        })

        lineJ.clickWithTrigger(click = {
            goTo(LotteryOpenHistoryActivity::class.java)
        })
        llNotice?.clickWithTrigger(click = {
            LimitDescriptionDialog.getInstance().setOtherHint(DialogInfo(title = "全民六合公告", msg = mtvView?.text.toString()))
                .showF(childFragmentManager)
        })

        // Share and search both go through goLogin with the same HomeChatRoomClick handler.
        ivHomeShare.clickWithTrigger(click = {
            goLogin(HomeChatRoomClick(this@initListener))


        })
        ivHomeSearch.clickWithTrigger(click = {
            goLogin(HomeChatRoomClick(this@initListener))
        })
    }
    // The tab position is mapped to a stored ID that is not the position itself: 0 stores "2", 1
    // stores "1", 2 stores "3" and 3 stores "4". Any other position stores nothing but still
    // triggers the refresh below.
    lotteryTabAdapter.setOnItemClickListener { adapter, view, i ->
        when (i) {
            0 -> {
                SpUtils.putAny("LotteryID", "2")
            }
            1 -> {
                SpUtils.putAny("LotteryID", "1")
            }
            2 -> {
                SpUtils.putAny("LotteryID", "3")
            }
            3 -> {
                SpUtils.putAny("LotteryID", "4")
            }
        }
        lotteryTabAdapter.notifyDataSetChanged()
        homeGridMenuAdapter.notifyDataSetChanged()
        changeLottery()
        reset()
    }
    homeGridMenuAdapter.setOnItemClickListener { adapter, view, position ->
        when (position) {
            0 -> goTo(OpenLotterySiteActivity::class.java)
            1 -> goTo(GalleryActivity::class.java)
            2 -> goTo(ForumHomeActivity::class.java)
            3 -> goTo(WinningHomeActivity::class.java)
            // Only position 4 passes extra data, an InvitationDetailForm with cateId "5".
            // Positions beyond 7 do nothing.
            4 -> goTo(HomeHumorousDetailActivity::class.java, InvitationDetailForm(cateId = "5"))
            5 -> goTo(HomeSixFormulaActivity::class.java)
            6 -> goTo(HomeInformationActivity::class.java)
            7 -> goTo(ToolChestActivity::class.java)
        }
    }
}

/**
 * @Decs 开奖
 */
fun HomeFragment.initOpenLottery(it: WnDataBean?) {
    binding?.apply {
        textDi.text =  "第"
        textJie.text = "最新开奖结果"
        tvPeriods.text="${it?.kjTime?.qihao.toNoNullString()}期"
        tvTimeText.text = "直播倒计时:"
        tvTimeXiaxia.text = "下期开奖日期"

        // Eight columns, so each row holds up to eight numbers.
        rvLotteryResult.layoutManager = GridLayoutManager(requireContext(),8)
        val adapter = LotteryRecordAdapter()
        rvLotteryResult.adapter = adapter
        val list = it?.getWnData?.numbers
        adapter.data.clear()
        // A null bean or null numbers list leaves the grid empty, because the fresh adapter is
        // cleared and nothing is added.
        if (list != null) {
            adapter.data.addAll(list)
        }
        adapter.notifyDataSetChanged()
        rvLotteryResult.setNotTouchListener(llLotteryRecord)

    }
}
