/*
 * Exercises the login dialog, reached through the mine tab's header, and the two-step
 * forgotten-password flow against StubServer. It checks the field checks that run before any
 * request, what a good or refused login stores in SpUtils, and which screen each link starts with
 * which parameter. The asynchronous replies are awaited with waitUntil. Server state is read
 * afterwards to prove whether a request was sent, and the reset test sets it beforehand.
 */
package com.video.liuhenewone

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import com.video.liuhenewone.bean.UserName
import com.video.liuhenewone.dialog.LoginDialog
import com.video.liuhenewone.dialog.PassWordDialog
import com.video.liuhenewone.dialog.WeiXinDialog
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.ui.homeFind.otherHome.OtherHomeActivity
import com.video.liuhenewone.ui.login.ForgetPasswordActivity
import com.video.liuhenewone.ui.login.ForgetPasswordAgainActivity
import com.video.liuhenewone.ui.login.RegisterActivity
import com.video.liuhenewone.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

class LoginTest : AppTest() {
    /** The mine tab's header goes through the login gate; logged out, it shows the login dialog. */
    private fun openLoginDialog(): LoginDialog {
        val main = launch(MainActivity::class.java)
        main.binding.tvTabMine.tap()
        // ivHeader is looked up by ID because it belongs to the mine fragment, not to the
        // activity's binding.
        main.findViewById<View>(R.id.ivHeader)!!.tap()
        assertTrue(LoginDialog.instance.isAdded)
        return LoginDialog.instance
    }

    @Test
    fun goodLoginSavesTokenAndIdClosesAndRunsTheCallback() {
        val dialog = openLoginDialog()
        val views = dialog.binding!!
        // Spaces around the name still log in as liuhe, so the name is trimmed before it is sent.
        views.edtUsername.setText(" liuhe ")
        views.edtPwd.setText("123456")
        views.tvLogin.tap()
        waitUntil("the login") { !dialog.isAdded }
        // The saved token is the only one the server has issued.
        assertEquals(StubServer.state.tokens.keys.single(), SpUtils.getString("UserToken"))
        assertEquals("1001", SpUtils.getString("UserId"))
        assertEquals("", views.edtUsername.text.toString())
        // The gated header action then runs and opens the user's home screen, and the name field
        // has been cleared.
        assertEquals(OtherHomeActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun blankFieldsSendNothingAndAWrongPasswordShowsTheServersMessage() {
        val views = openLoginDialog().binding!!
        // A whitespace-only name counts as blank. The name is checked before the password, and no
        // request is sent.
        views.edtUsername.setText("  ")
        views.edtPwd.setText("123456")
        views.tvLogin.tap()
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        views.edtUsername.setText("liuhe")
        views.edtPwd.setText(" ")
        views.tvLogin.tap()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.state.tokens.isEmpty())

        // A wrong password shows the server's message, stores no token and keeps the dialog open.
        views.edtPwd.setText("wrong")
        views.tvLogin.tap()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertEquals("", SpUtils.getString("UserToken"))
        assertTrue(LoginDialog.instance.isAdded)
    }

    @Test
    fun registerForgotPasswordAndWeChatEntries() {
        val dialog = openLoginDialog()
        val views = dialog.binding!!
        views.edtUsername.setText("")
        views.tvForgetPass.tap()
        // The expected toast starts with a space, so it must match exactly.
        assertEquals(" 请在输入账号框内输入账号，再次点击忘记密码。", ShadowToast.getTextOfLatestToast())
        views.edtUsername.setText("liuhe")
        views.tvForgetPass.tap()
        val forgot = nextStarted()!!
        assertEquals(ForgetPasswordActivity::class.java.name, forgot.component!!.className)
        assertEquals(UserName("liuhe"), forgot.param())

        // Confirming the WeChat dialog closes it and the login dialog too, which is why login is
        // opened again before register is tapped.
        views.ivWeiXin.tap()
        WeiXinDialog.instance.binding!!.tvSure.tap()
        assertFalse(WeiXinDialog.instance.isAdded)
        assertFalse(dialog.isAdded)

        openLoginDialog().binding!!.tvRegister.tap()
        assertEquals(RegisterActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun forgotPasswordChecksInOrderThenMatchesOrShowsTheFailedCount() {
        val screen = launch(ForgetPasswordActivity::class.java, UserName("liuhe"))
        val views = screen.binding
        // Each submit reports only the first empty field, in this order: province, phone brand,
        // last login time.
        views.tvTj.tap()
        assertEquals("请输入省份名称", ShadowToast.getTextOfLatestToast())
        views.edtSheng.setText("广东")
        views.tvTj.tap()
        assertEquals("请输入手机品牌", ShadowToast.getTextOfLatestToast())
        views.edtPnonePai.setText("robolectric")
        views.tvTj.tap()
        assertEquals("请输入上次登录时间", ShadowToast.getTextOfLatestToast())

        views.edtTime.tap()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val wrong = LocalDate.now().minusDays(1)
        // DatePickerDialog counts months from 0, hence monthValue - 1. The picked date is written
        // into the field in yyyy-MM-dd form.
        picker.updateDate(wrong.year, wrong.monthValue - 1, wrong.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertEquals(wrong.toString(), views.edtTime.text.toString())
        // Yesterday is not the date the server accepts, so the failure dialog appears with a count
        // of 1.
        views.tvTj.tap()
        waitUntil("the failed check") { screen.supportFragmentManager.fragments.any { it is PassWordDialog } }
        val failed = screen.supportFragmentManager.fragments.filterIsInstance<PassWordDialog>().single()
        assertEquals("账号信息验证失败，您已错误1次", failed.binding!!.tvContent.text.toString())

        // Three days ago is accepted, and typing it straight into the field skips the picker.
        views.edtTime.setText(LocalDate.now().minusDays(3).toString())
        views.tvTj.tap()
        var next = nextStarted()
        // The match reply is asynchronous, so the started intent is polled until one appears.
        waitUntil("the next screen") { next = nextStarted(); next != null }
        assertEquals(ForgetPasswordAgainActivity::class.java.name, next!!.component!!.className)
        assertEquals(UserName("liuhe"), next!!.param())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resetPasswordChecksThenSetsTheNewPassword() {
        // The server must allow a reset for this user before the screen can submit.
        StubServer.state.users.getValue("liuhe").mayReset = true
        val screen = launch(ForgetPasswordAgainActivity::class.java, UserName("liuhe"))
        val views = screen.binding
        assertEquals("您的账号:liuhe", views.testName.text.toString())
        // The new password is checked before the repeated one.
        views.tvLogin.tap()
        assertEquals("请输入您的新密码", ShadowToast.getTextOfLatestToast())
        views.edtPnonePai.setText("abc123")
        views.tvLogin.tap()
        assertEquals("请再次输入您的密码", ShadowToast.getTextOfLatestToast())
        views.edtTime.setText("abc123")
        views.tvLogin.tap()
        waitUntil("the reset") { screen.isFinishing }
        // Logging in with the new password proves that the server stored it.
        loginAs(password = "abc123")
        assertEquals("1001", SpUtils.getString("UserId"))
    }
}
