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
    var userInfo: UserInfo? = null

    val eventViewModel: EventViewModel by lazy { ViewModelProvider(requireActivity())[EventViewModel::class.java] }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.run {
            llSignIn.clickWithTrigger(HomeMineFragmentInitView1_3(this@HomeMineFragment))
            ivHeader.clickWithTrigger(HomeMineFragmentInitView1_4(this@HomeMineFragment))
            llLogin.clickWithTrigger { goLogin(HomeMineFragmentInitView1_5_1) }
            llCheckUpdate.clickWithTrigger(HomeMineFragmentInitView1_24(this@HomeMineFragment))
            mapOf(
                llFollow to HomeMineFragmentInitView1_25_1(this@HomeMineFragment),
                llCollect to HomeMineFragmentInitView1_25_2(this@HomeMineFragment),
                llPraise to HomeMineFragmentInitView1_25_3(this@HomeMineFragment),
                llQuizRecord to HomeMineFragmentInitView1_25_4(this@HomeMineFragment),
                llAppraise to HomeMineFragmentInitView1_25_5(this@HomeMineFragment),
                llPublish to HomeMineFragmentInitView1_25_6(this@HomeMineFragment),
                llBlackRoom to HomeMineFragmentInitView1_25_7(this@HomeMineFragment)
            ).forEach { (row, open) -> row.clickWithTrigger { goLogin(open) } }
            llRegister.clickWithTrigger(HomeMineInitViewClick2(this@HomeMineFragment))
            llComingSoon.clickWithTrigger(HomeMineInitViewClick12(this@HomeMineFragment))
            llInviteFriend.clickWithTrigger(HomeMineInitViewClick13(this@HomeMineFragment))
            llRankGrade.clickWithTrigger(HomeMineInitViewClick14(this@HomeMineFragment))
            llCustomerService.clickWithTrigger(HomeMineInitViewClick15(this@HomeMineFragment))
            llExclusiveOnline.clickWithTrigger(HomeMineInitViewClick16(this@HomeMineFragment))
            llRankLevel1.clickWithTrigger(HomeMineInitViewClick17(this@HomeMineFragment))
            llRankLevel2.clickWithTrigger(HomeMineInitViewClick18(this@HomeMineFragment))
            llComingSoon2.clickWithTrigger(HomeMineInitViewClick19(this@HomeMineFragment))
            llRankLevel3.clickWithTrigger(HomeMineInitViewClick20(this@HomeMineFragment))
            llBbs.clickWithTrigger(HomeMineInitViewClick21(this@HomeMineFragment))
            llFeedback.clickWithTrigger(HomeMineInitViewClick22(this@HomeMineFragment))
            llAboutUs.clickWithTrigger(HomeMineInitViewClick23(this@HomeMineFragment))
        }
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
        rxHttp {
            UserApi.userInfo().collect {
                userInfo = it
                binding?.tvNickname?.text = it.nickname
                binding?.tvCoin?.text = "金币:${it.coin ?: 0}"
            }
        }
    }
}
