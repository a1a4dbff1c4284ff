/*
 * Lists the guess projects for the lottery id stored under "LotteryID", shows the user's coins,
 * and places bets. loadLottery reads the stored id, shows its name by position and loads that
 * lottery's projects; initData also fetches the user info for the coin count. Choosing another
 * lottery writes the new id, posts a CoddletEvent and then reloads. Tapping a project opens the
 * confirmation with the project's name, the current coin and the project's cost; confirming calls
 * bet, which shows the coins the server returns.
 */
package com.video.liuhenewone.ui.panning.sixGuess

import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.api.PanningApi
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.BetConfirmationBean
import com.video.liuhenewone.bean.CoddletEvent
import com.video.liuhenewone.bean.GuessProject
import com.video.liuhenewone.databinding.PanningActivitySixGuessBinding
import com.video.liuhenewone.databinding.PanningItemGuessProjectBinding
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.utils.SpUtils

/**
 * 六合竞猜: the guess projects of the stored lottery and the user's coins; a project is bet on
 * after PanningBetConfirmationDialog, the lottery is changed with LotterIdBetConfirmationDialog.
 */
class PanningSixGuessActivity : BaseBindingActivity<BaseViewModel, PanningActivitySixGuessBinding>() {
    /** The lotteries in LotterIdBetConfirmationDialog's order, as on the home tabs. */
    private val lotteryIds = listOf("2", "1", "3", "4")
    /**
     * Read on every access; the name at position i belongs to lotteryIds[i].
     */
    private val lotteryNames get() = LotterIdBetConfirmationDialog.instance.menuDataStr
    /**
     * Null until the user info or a bet answers. It is passed as it stands into the confirmation
     * bean.
     */
    private var coin: Int? = null
    private val projectAdapter by lazy { GuessProjectAdapter() }

    override fun initView() {
        binding.run {
            llToolbar.tvTitle.text = "六合竞猜"
            llToolbar.llBack.clickWithTrigger { finish() }
            rvProjects.layoutManager = LinearLayoutManager(this@PanningSixGuessActivity)
            rvProjects.adapter = projectAdapter
        }
    }

    override fun initData() {
        loadLottery()
        rxHttp {
            UserApi.userInfo().collect { showCoin(it.coin) }
        }
    }

    override fun initListener() {
        binding.tvChangeLottery.clickWithTrigger {
            LotterIdBetConfirmationDialog.instance.setEventListener { name ->
                SpUtils.putAny("LotteryID", lotteryIds[lotteryNames.indexOf(name)])
                LiveEventBus.get(CoddletEvent::class.java).post(CoddletEvent(true))
                loadLottery()
            }.showF(supportFragmentManager)
        }
        projectAdapter.setOnItemClickListener { _, _, position ->
            val project = projectAdapter.getItem(position)
            PanningBetConfirmationDialog.instance.apply {
                setParam(BetConfirmationBean(project.name, coin, project.coin))
            }.setEventListener { bet(project) }.showF(supportFragmentManager)
        }
    }

    private fun loadLottery() {
        val lotteryId = SpUtils.getString("LotteryID")
        // An empty or unknown stored id has index -1, so getOrNull gives a null name.
        binding.tvLotteryName.text = lotteryNames.getOrNull(lotteryIds.indexOf(lotteryId))
        rxHttp {
            PanningApi.getGuessProjects(lotteryId).collect { projectAdapter.setList(it) }
        }
    }

    private fun bet(project: GuessProject) {
        rxHttp {
            // The lottery id is read from the store when the bet is placed, not when the projects
            // were loaded.
            PanningApi.bet(SpUtils.getString("LotteryID"), project.id).collect {
                showCoin(it.coin)
                showToast("投注成功")
            }
        }
    }

    private fun showCoin(coin: Int?) {
        this.coin = coin
        // A null coin is shown as 0.
        binding.tvCoin.text = "我的金币:${coin ?: 0}"
    }

    inner class GuessProjectAdapter : BaseBindingAdapter<GuessProject, PanningItemGuessProjectBinding>() {
        override fun convert(helper: BindingBaseViewHolder<PanningItemGuessProjectBinding>, item: GuessProject) {
            helper.binding.tvName.text = item.name
            // A project with a null cost shows "0金币".
            helper.binding.tvCoin.text = "${item.coin ?: 0}金币"
        }
    }
}
