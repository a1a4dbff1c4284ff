/*
 * A login dialog with a single shared instance. initView wires its buttons: WeChat login through a
 * nested confirmation dialog, username and password login, registration, and forgot password. It
 * also fetches the customer-service entry into online and listens for login-success events. A
 * successful password login saves the token and member id, then broadcasts a LoginSuccessEvent.
 * The dialog's own observer of that event clears the inputs and closes it. Callers call
 * setEventListener before showing the dialog.
 */
package com.video.liuhenewone.dialog

import android.os.Build
import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.api.PanningApi
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.bean.LoginReq
import com.video.liuhenewone.bean.LoginSuccessEvent
import com.video.liuhenewone.bean.UserName
import com.video.liuhenewone.bean.old.KefuBean
import com.video.liuhenewone.databinding.DialogLoginBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.getUUID
import com.video.liuhenewone.ext.toNoNullString
import com.video.liuhenewone.ui.login.ForgetPasswordActivity
import com.video.liuhenewone.ui.login.RegisterActivity
import com.video.liuhenewone.utils.MyWeChat
import com.video.liuhenewone.utils.SpUtils
import kotlin.LazyThreadSafetyMode

/**
 *登录弹窗
 */
class LoginDialog : BaseBindingDialog<DialogLoginBinding>() {
    companion object {
        /**
         * Every caller gets this same lazily built object, so listeners set by one caller stay in
         * place until another caller replaces them.
         */
        val instance: LoginDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginDialog()
        }
    }

    private var picCode: String? = null
    /**
     * Invoked only after a password login result arrives, after the token has been stored.
     */
    internal var sureListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit) = {}
    var online: KefuBean.DataBean? = null  //客服


    override fun initView() {
        binding?.apply {

            //微信登录
            ivWeiXin.clickWithTrigger {
                // The dialog closes right after the WeChat login starts, so any result must reach
                // the app through another path.
                WeiXinDialog.instance.setEventListener({
                    MyWeChat.loginByWx()

                    dismissAllowingStateLoss()
                }
                ).showF(childFragmentManager)
            }

            //登录================================
            tvLogin.clickWithTrigger {
                val name = edtUsername.text.toString().trim()
                if (name.isEmpty()) {
                    showToast("请输入用户名")
                    return@clickWithTrigger
                }

                val pwd = edtPwd.text.toString().trim()
                if (pwd.isEmpty()) {
                    showToast("请输入密码")
                    return@clickWithTrigger
                }

                Log.e("AScascasca", Build.MANUFACTURER.toString())
                rxHttp({

                    // The fields are read again inside the request block, so the request sends
                    // whatever they hold when it runs.
                    val username = edtUsername.text.toString().trim()
                    val password = edtPwd.text.toString().trim()
                    val brand = Build.MANUFACTURER.toString().trim()
                    val userid = requireContext().getUUID()
                    val req =
                        LoginReq(
                            username,
                            brand,
                            password,
                            userId = userid
                        )
                    UserApi.login(req).collect {
                        // These values are stored before the event is posted, so observers of the
                        // event can already read them from SpUtils.
                        SpUtils.putAny("UserToken", it.token.toNoNullString())
                        SpUtils.putAny("UserId", it.memberId.toNoNullString())

                        // This dialog also observes this event, so posting it triggers the
                        // observer in initView as well.
                        LiveEventBus.get(LoginSuccessEvent::class.java).post(LoginSuccessEvent(true))
                        sureListener?.invoke()
                        dismissAllowingStateLoss()
                    }
                }, {
                })


            }
            //跳转到注册
            tvRegister.clickWithTrigger {
                goTo(RegisterActivity::class.java)
                dismissAllowingStateLoss()
            }
            //忘记密码
            tvForgetPass.clickWithTrigger {
                // The forgot-password screen needs the typed username, which is passed as a
                // UserName.
                if (edtUsername.text.toString().trim().isEmpty()) {
                    showToast(" 请在输入账号框内输入账号，再次点击忘记密码。")
                    return@clickWithTrigger
                }
                goTo(ForgetPasswordActivity::class.java, UserName(edtUsername.text.toString().trim()))
            }
        }
        // Runs on each initView call; online stays null until the response is collected.
        rxHttp({
            PanningApi.getLink().collect {
                online = it
            }
        })

        // Bound to this dialog's lifecycle; reacts to a LoginSuccessEvent from any sender, not
        // only this dialog's login.
        LiveEventBus.get(LoginSuccessEvent::class.java).observe(this) {
            if (it.isLogin) {
                binding?.apply {
                    edtUsername.setText("")
                    edtPwd.setText("")
                    picCode = ""
                    tvPicCode.text = "请点击按钮进行验证"
                }
                dismissAllowingStateLoss()
            }
        }

    }


    /**
     * Returns this, so a caller can chain it straight into showing the dialog.
     */
    fun setEventListener(sure: () -> Unit, cancel: () -> Unit = {}): LoginDialog {
        cancelListener = cancel
        sureListener = sure
        return this
    }
}
