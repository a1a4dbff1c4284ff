/*
 * Builds the mine tab. Each row's click goes to a handler object that holds this fragment, and
 * userInfo is kept in step with the login state. The handlers read userInfo and eventViewModel
 * from here. Most rows pass their action through goLogin: a logged-out tap shows the login dialog,
 * and the action runs after the login. setUser runs again on each LoginSuccessEvent.
 */
package com.video.liuhenewone.ui.homeMine

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.BaseBindingFragment
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.base.EventViewModel
import com.video.liuhenewone.bean.LoginSuccessEvent
import com.video.liuhenewone.bean.UserInfo
import com.video.liuhenewone.databinding.HomeFragmentMineBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.goLogin
import com.video.liuhenewone.utils.SpUtils

/** The mine tab: the user's header and coins, sign-in, and the rows of the HomeMine* handlers. */
class HomeMineFragment : BaseBindingFragment<BaseViewModel, HomeFragmentMineBinding>() {
    /**
     * Null when logged out. Right after a login it holds only the stored id, until the server's
     * user info arrives.
     */
    var userInfo: UserInfo? = null

    /**
     * Scoped to the activity, so it is shared with that activity's other fragments; the
     * customer-service row reads jumpLink from it.
     */
    val eventViewModel: EventViewModel by lazy { ViewModelProvider(requireActivity())[EventViewModel::class.java] }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.run {
            // clickWithTrigger drops repeat taps within 600 ms, so a double tap does not open two
            // screens or send two requests.
            llSignIn.clickWithTrigger(HomeMineSignInClick(this@HomeMineFragment))
            ivHeader.clickWithTrigger(HomeMineHeaderClick(this@HomeMineFragment))
            // The callback does nothing: the login dialog itself is the purpose, and a tap while
            // logged in has no effect.
            llLogin.clickWithTrigger { goLogin(HomeMineLoginAction) }
            llCheckUpdate.clickWithTrigger(HomeMineCheckUpdateClick(this@HomeMineFragment))
            // Each of these seven rows opens its screen only through goLogin; the map just pairs
            // each row with its action.
            mapOf(
                llFollow to HomeMineFollowAction(this@HomeMineFragment),
                llCollect to HomeMineCollectAction(this@HomeMineFragment),
                llPraise to HomeMinePraiseAction(this@HomeMineFragment),
                llQuizRecord to HomeMineQuizRecordAction(this@HomeMineFragment),
                llAppraise to HomeMineAppraiseAction(this@HomeMineFragment),
                llPublish to HomeMinePublishAction(this@HomeMineFragment),
                llBlackRoom to HomeMineBlackRoomAction(this@HomeMineFragment)
            ).forEach { (row, open) -> row.clickWithTrigger { goLogin(open) } }
            llRegister.clickWithTrigger(HomeMineRegisterClick(this@HomeMineFragment))
            llComingSoon.clickWithTrigger(HomeMineComingSoonClick(this@HomeMineFragment))
            llInviteFriend.clickWithTrigger(HomeMineInviteFriendClick(this@HomeMineFragment))
            llRankGrade.clickWithTrigger(HomeMineRankGradeClick(this@HomeMineFragment))
            llCustomerService.clickWithTrigger(HomeMineCustomerServiceClick(this@HomeMineFragment))
            llExclusiveOnline.clickWithTrigger(HomeMineExclusiveOnlineClick(this@HomeMineFragment))
            llRankLevel1.clickWithTrigger(HomeMineRankLevel1Click(this@HomeMineFragment))
            llRankLevel2.clickWithTrigger(HomeMineRankLevel2Click(this@HomeMineFragment))
            llComingSoon2.clickWithTrigger(HomeMineComingSoon2Click(this@HomeMineFragment))
            llRankLevel3.clickWithTrigger(HomeMineRankLevel3Click(this@HomeMineFragment))
            llBbs.clickWithTrigger(HomeMineBbsClick(this@HomeMineFragment))
            llFeedback.clickWithTrigger(HomeMineFeedbackClick(this@HomeMineFragment))
            llAboutUs.clickWithTrigger(HomeMineAboutUsClick(this@HomeMineFragment))
        }
        // This fragment is the lifecycle owner, so the updates stop when it is destroyed.
        LiveEventBus.get(LoginSuccessEvent::class.java).observe(this) { setUser() }
        setUser()
    }

    /** Shows the logged-in user from the server, or the login prompt. */
    fun setUser() {
        if (!UserApi.isLogin()) {
            userInfo = null
            binding?.tvNickname?.text = "点击登录"
            binding?.tvCoin?.text = ""
            return
        }
        // The stored id at once, so a login gate's callback run right after a login has it.
        if (userInfo?.id != SpUtils.getString("UserId")) userInfo = UserInfo(SpUtils.getString("UserId"), null, null)
        // The server's answer replaces the id-only placeholder, and a null coin count is shown as
        // 金币:0.
        rxHttp {
            UserApi.userInfo().collect {
                userInfo = it
                binding?.tvNickname?.text = it.nickname
                binding?.tvCoin?.text = "金币:${it.coin ?: 0}"
            }
        }
    }
}
