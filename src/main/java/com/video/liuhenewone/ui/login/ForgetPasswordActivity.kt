/*
 * Password recovery screen. It takes the username passed in by the opening screen and asks for a
 * province, a phone brand and the last login date, which is picked from a date popup. It then
 * submits all four to UserApi.forgotPassword. When the answer is accepted, it opens
 * ForgetPasswordAgainActivity with the same username and closes itself. Otherwise it stays open
 * and shows a PassWordDialog built from the returned error_count.
 */
package com.video.liuhenewone.ui.login

import android.annotation.SuppressLint
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.video.liuhenewone.R
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.DialogInfo
import com.video.liuhenewone.bean.UserName
import com.video.liuhenewone.databinding.ActivityForgetPasswordBinding
import com.video.liuhenewone.dialog.PassWordDialog
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.utils.DateUtils
import java.util.Calendar
import java.util.Date

//忘记密码
class ForgetPasswordActivity : BaseBindingActivity<BaseViewModel, ActivityForgetPasswordBinding>() {

    /**
     * Set in initView from the launch parameter. If no UserName was passed, it stays null and the
     * request and the next screen both get a null username.
     */
    var param: UserName? = null
    private var year: String? = null
    private var moth: String? = null
    private var day: String? = null
    private var data_now: String? = null
    /**
     * Kept as a field so onDestroy can dismiss a popup that is still open.
     */
    var popup: TimePickerPopup? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).run {
            titleBar(binding!!.llToolbar.toolbar)
            statusBarColor(R.color.color_3F2860)
            keyboardEnable(true)
            init()
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Cast with a nullable type, so a missing parameter gives null here instead of failing.
        param=getParamData() as UserName?
        binding?.run {
            llToolbar.tvTitle.text = "忘记密码"
            llToolbar.llBack.clickWithTrigger {
                finish()
            }
        }
    }

    override fun initListener() {
        binding?.run {
            edtTime.clickWithTrigger {
                selectDate()
            }
            tvTj.clickWithTrigger {
                // The three checks run in order. The first empty field shows its toast and ends
                // the click without sending anything.
                val shengs = edtSheng.text.toString().trim()
                if (shengs.isEmpty()) {
                    showToast("请输入省份名称")
                    return@clickWithTrigger
                }
                val shenging = edtPnonePai.text.toString().trim()
                if (shenging.isEmpty()) {
                    showToast("请输入手机品牌")
                    return@clickWithTrigger
                }
                val times = edtTime.text.toString().trim()
                if (times.isEmpty()) {
                    showToast("请输入上次登录时间")
                    return@clickWithTrigger
                }
                rxHttp({
                    // The fields are read and trimmed again, so the request carries exactly the
                    // values that passed the checks.
                    UserApi.forgotPassword(param?.username,edtSheng.text.toString().trim(),edtPnonePai.text.toString().trim(),edtTime.text.toString().trim())
                        .collect {
                            // Only an adopt value of "1" counts as verified. Any other value, null
                            // included, falls through to the dialog.
                            if (it.adopt.equals("1")){
                                goTo(ForgetPasswordAgainActivity::class.java,UserName(param?.username))
                                finish()
                            }else{
                                // The screen stays open, so the user can correct the fields and
                                // submit again.
                                PassWordDialog.getInstance()
                                    .setNoParamHint(DialogInfo(0, it.error_count.toString()))
                                    .setEventListener({

                                    })
                                    .showF(supportFragmentManager)
                            }

                        }
                },{

                })

            }
        }
    }

    private fun selectDate() {
        val now = Calendar.getInstance()
        popup = TimePickerPopup(this)
            .setDefaultDate(now)    //默认显示的日期为今天
            .setMode(TimePickerPopup.Mode.YMD) //选择 年月日
            .setYearRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR))  //年份范围：前两年到今年
            .setTimePickerListener(object : TimePickerListener {
                @SuppressLint("SetTextI18n")
                override fun onTimeConfirm(date: Date, view: View?) {
                    // The yyyy-MM-dd text written into edtTime is the string later sent as the
                    // last login time.
                    val time: String = DateUtils.dateToString(date, "yyyy-MM-dd")
                    binding?.edtTime?.setText(time)
                }

                override fun onTimeChanged(date: Date?) {

                }
            })
        XPopup.Builder(this).asCustom(popup as BasePopupView).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the picker if it is still showing, so it does not outlive the activity.
        popup?.run { dismiss() }
    }
}
