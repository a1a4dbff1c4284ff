/*
 * Shows four game tabs and keeps the chosen lottery in SpUtils under the key LotteryID. When the
 * view is created, and whenever a CoddletEvent with isReference true arrives, the stored LotteryID
 * chooses which tab helper runs. Tapping a tab runs its helper, then either sends a user without a
 * UserId to login, or stores that tab's ID, posts CoddletEvent(true) and opens
 * PanningSixGuessActivity. The event observer is registered on the first onResume only.
 */
package com.video.liuhenewone.ui.homeGame

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.R
import com.video.liuhenewone.base.BaseBindingFragment
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.CoddletEvent
import com.video.liuhenewone.databinding.HomeFragmentGameNewBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.goLogin
import com.video.liuhenewone.ext.setVisibility
import com.video.liuhenewone.ui.panning.sixGuess.PanningSixGuessActivity
import com.video.liuhenewone.utils.SpUtils

class HomeGameNewFragment : BaseBindingFragment<BaseViewModel, HomeFragmentGameNewBinding>() {

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.color_3F2860)
            .titleBar(binding?.llToolbar?.toolbar)
            .init()
    }
    override fun lazyLoadData() {

    }


    override fun initView(savedInstanceState: Bundle?) {
        binding?.run {
            llToolbar.tvTitle.text="六合竞猜"
            setVisibility(llToolbar.llBack, false)
            // The mapping is 2 to clickLeftTab, 1 to clickgcTab, 3 to clicktcTab and 4 to
            // clickxcTab, so llTab01 stands for ID 2 and llTab02 for ID 1. Any other number runs
            // no helper.
            when (SpUtils.getString("LotteryID").toInt()) {
                2 -> {
                    clickLeftTab()
                }
                1 -> {
                    clickgcTab()
                }
                3 -> {
                    clicktcTab()
                }
                4 -> {
                    clickxcTab()
                }
            }
            llTab01.clickWithTrigger {
                // The helper runs before the login check, so it runs for logged-out users too, but
                // LotteryID is written only once a UserId exists.
                clickLeftTab()
                val id = SpUtils.getString("UserId")
                if(id.isNullOrEmpty()){
                    goLogin()
                    return@clickWithTrigger
                }
                // Stored as a string because every reader uses getString followed by toInt. The
                // posted event lets observers, this fragment's included, apply the new selection
                // again.
                SpUtils.putAny("LotteryID", "2")
                LiveEventBus.get(CoddletEvent::class.java).post(CoddletEvent(true))
                goTo(PanningSixGuessActivity::class.java)
            }
            llTab02.clickWithTrigger {
                clickgcTab()
                val id = SpUtils.getString("UserId")
                if(id.isNullOrEmpty()){
                    goLogin()
                    return@clickWithTrigger
                }
                SpUtils.putAny("LotteryID", "1")
                LiveEventBus.get(CoddletEvent::class.java).post(CoddletEvent(true))
                goTo(PanningSixGuessActivity::class.java)
            }
            llTab03.clickWithTrigger {
                clicktcTab()
                val id = SpUtils.getString("UserId")
                if(id.isNullOrEmpty()){
                    goLogin()
                    return@clickWithTrigger
                }
                SpUtils.putAny("LotteryID", "3")
                LiveEventBus.get(CoddletEvent::class.java).post(CoddletEvent(true))
                goTo(PanningSixGuessActivity::class.java)

            }
            llTab04.clickWithTrigger {
                clickxcTab()
                val id = SpUtils.getString("UserId")
                if(id.isNullOrEmpty()){
                    goLogin()
                    return@clickWithTrigger
                }
                SpUtils.putAny("LotteryID", "4")
                LiveEventBus.get(CoddletEvent::class.java).post(CoddletEvent(true))
                goTo(PanningSixGuessActivity::class.java)
            }

        }

    }

    /** Whether the CoddletEvent observer is already added; it is added once, on the first resume. */
    private var observing = false

    override fun onResume() {
        super.onResume()
        if (observing) return
        observing = true
        // Registered with this fragment as lifecycle owner, so callbacks arrive only while the
        // fragment is active.
        LiveEventBus.get(CoddletEvent::class.java).observe(this@HomeGameNewFragment) {
            // Events with isReference false are ignored. True events read LotteryID again and
            // apply the same mapping as initView.
            if(it.isReference){
                when (SpUtils.getString("LotteryID").toInt()) {
                    2 -> {
                        clickLeftTab()
                    }
                    1 -> {
                        clickgcTab()
                    }
                    3 -> {
                        clicktcTab()
                    }
                    4 -> {
                        clickxcTab()
                    }
                }
            }
        }
    }

}
