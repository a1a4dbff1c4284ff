/*
 * Second step of password reset: shows the account name passed from the previous screen, takes the
 * new password twice and sends both to UserApi.resetPassword. The screen closes once that call
 * emits a result.
 */
package com.video.liuhenewone.ui.login

import com.gyf.immersionbar.ImmersionBar
import com.video.liuhenewone.R
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.UserName
import com.video.liuhenewone.databinding.ActivityForgetPasswordAgainBinding
import com.video.liuhenewone.ext.clickWithTrigger

class ForgetPasswordAgainActivity : BaseBindingActivity<BaseViewModel, ActivityForgetPasswordAgainBinding>() {
    var param: UserName? = null
    override fun initData() {

    }

    override fun initView() {
        // A passed value of another type throws ClassCastException here; a missing one leaves
        // param null, so the label reads "null".
        param = getParamData() as UserName?
        binding?.apply {
            llToolbar.tvTitle.text="忘记密码"
            llToolbar.llBack.clickWithTrigger {
                finish()
            }
            testName.text="您的账号:${param?.username}"

        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding!!.llToolbar.toolbar)
            .statusBarColor(R.color.color_3F2860)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
        binding?.apply {
            tvLogin.clickWithTrigger {

                // Input is trimmed before the check, so whitespace-only text counts as empty, and
                // return@clickWithTrigger leaves only this click handler.
                if (edtPnonePai.text.trim().isEmpty())
                {
                    showToast("请输入您的新密码")
                    return@clickWithTrigger
                }
                if (edtTime.text.trim().isEmpty())
                {
                    showToast("请再次输入您的密码")
                    return@clickWithTrigger
                }

                rxHttp({
                    // Both entries are sent trimmed, and finish() runs for each value the flow
                    // emits.
                    UserApi.resetPassword(param?.username,edtPnonePai.text.trim().toString(),edtTime.text.trim().toString()).collect {
                        finish()
                    }
                }, { })
            }

        }
    }
}
