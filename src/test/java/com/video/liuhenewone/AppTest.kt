package com.video.liuhenewone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.PARAM_KEY
import com.video.liuhenewone.bean.LoginReq
import com.video.liuhenewone.dialog.LoginDialog
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.ui.panning.sixGuess.LotterIdBetConfirmationDialog
import com.video.liuhenewone.ui.panning.sixGuess.PanningBetConfirmationDialog
import com.video.liuhenewone.utils.SpUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable
import java.util.concurrent.TimeUnit

/** Runs each test against a fresh stub server state and an empty store. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun resetServerAndStore() {
        StubServer.start()
        StubServer.reset()
        SpUtils.clearAll()
    }

    /** The app's shared dialogs outlive a test's activity; close them for the next test. */
    @After
    fun closeSharedDialogs() {
        listOf(LoginDialog.instance, LotterIdBetConfirmationDialog.instance, PanningBetConfirmationDialog.instance)
            .filter { it.isAdded }.forEach { it.dismissAllowingStateLoss() }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper's clock run on by [seconds]. */
    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    /** Runs the main looper until [condition] holds (requests answer on other threads). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Logs in as the server's user, as a good login through LoginDialog leaves the store. */
    fun loginAs(name: String = "liuhe", password: String = "123456") {
        val bean = runBlocking { UserApi.login(LoginReq(name, "robolectric", password, userId = "test")).first() }
        SpUtils.putAny("UserToken", bean.token!!)
        SpUtils.putAny("UserId", bean.memberId!!)
    }

    fun <T : Activity> launch(clazz: Class<T>, param: Serializable? = null): T =
        Robolectric.buildActivity(clazz, Intent(RuntimeEnvironment.getApplication(), clazz).putExtra(PARAM_KEY, param))
            .setup().get()

    /** The next screen the app opened, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun Intent.param(): Serializable? = getSerializableExtra(PARAM_KEY)

    fun View.tap() {
        performClick()
        idleFor(1)
    }
}
