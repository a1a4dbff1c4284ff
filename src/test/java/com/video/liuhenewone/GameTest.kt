/*
 * Drives the game tab, the six-guess betting screen and the in-app web page under Robolectric
 * through their views. It checks what each tap stores in SpUtils, posts on LiveEventBus and starts
 * next, and what it changes in StubServer's state. The tests build on AppTest's helpers (launch,
 * tap, waitUntil, idle, nextStarted, loginAs). They read and set server state directly, so a test
 * can set a coin balance or count bets without going through the app.
 */
package com.video.liuhenewone

import android.view.View
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.bean.CoddletEvent
import com.video.liuhenewone.bean.UserLogin
import com.video.liuhenewone.dialog.LoginDialog
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.ui.homeGame.GameWebDetailActivity
import com.video.liuhenewone.ui.homeGame.HomeGameNewFragment
import com.video.liuhenewone.ui.panning.sixGuess.LotterIdBetConfirmationDialog
import com.video.liuhenewone.ui.panning.sixGuess.PanningBetConfirmationDialog
import com.video.liuhenewone.ui.panning.sixGuess.PanningSixGuessActivity
import com.video.liuhenewone.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GameTest : AppTest() {
    /**
     * Gives the 1-based position of the first tab label drawn in white, the selected colour, and 0
     * when no label is white, because indexOfFirst returns -1.
     */
    private fun HomeGameNewFragment.highlighted(): Int {
        val views = binding!!
        val white = ContextCompat.getColor(requireContext(), R.color.white)
        return listOf(views.tvTabName01, views.tvTabName02, views.tvTabName03, views.tvTabName04)
            .indexOfFirst { it.currentTextColor == white } + 1
    }

    private fun openGameTab(lotteryId: String): HomeGameNewFragment {
        // The ID is stored before the activity launches, so the game tab can read it when it is
        // first built.
        SpUtils.putAny("LotteryID", lotteryId)
        val main = launch(MainActivity::class.java)
        main.binding.tvTabGame.tap()
        // single() fails the test unless exactly one game fragment is attached after the tab tap.
        return main.supportFragmentManager.fragments.filterIsInstance<HomeGameNewFragment>().single()
    }

    @Test
    fun gameTabHighlightsTheStoredLotteryAndOpensSixGuessWhenLoggedIn() {
        val game = openGameTab("3")
        assertEquals(3, game.highlighted())

        // Logged out, the tap moves the highlight to tab 2 and opens the login dialog, but the
        // stored ID stays "3" and no screen starts.
        game.binding!!.llTab02.tap()
        assertEquals(2, game.highlighted())
        assertTrue(LoginDialog.instance.isAdded)
        assertEquals("3", SpUtils.getString("LotteryID"))
        assertEquals(null, nextStarted())
        LoginDialog.instance.dismiss()

        loginAs()
        var posted = false
        // The observer is registered before the tap so that it sees the event tab 4 posts, and it
        // records that event's isReference.
        LiveEventBus.get(CoddletEvent::class.java).observeForever { posted = it.isReference }
        game.binding!!.llTab04.tap()
        assertEquals("4", SpUtils.getString("LotteryID"))
        assertTrue(posted)
        assertEquals(4, game.highlighted())
        assertEquals(PanningSixGuessActivity::class.java.name, nextStarted()!!.component!!.className)

        // Storing "1" and posting the event makes the tab read the ID again, and lottery "1"
        // belongs to the second tab.
        SpUtils.putAny("LotteryID", "1")
        LiveEventBus.get(CoddletEvent::class.java).post(CoddletEvent(true))
        // idle() lets the main looper deliver the posted event before the highlight is checked.
        idle()
        assertEquals(2, game.highlighted())
    }

    @Test
    fun sixGuessChangesLotteryAndBetsWithinTheCoins() {
        SpUtils.putAny("LotteryID", "2")
        loginAs()
        val screen = launch(PanningSixGuessActivity::class.java)
        val views = screen.binding
        // The four projects and the balance of 100 come from separate replies, so the test waits
        // for both.
        waitUntil("projects and coins") { views.rvProjects.adapter!!.itemCount == 4 && views.tvCoin.text.endsWith("100") }
        assertEquals("澳门六合彩", views.tvLotteryName.text.toString())

        views.tvChangeLottery.tap()
        // Item 1 of the lottery dialog switches the stored ID to "1" and the title to that
        // lottery's name.
        LotterIdBetConfirmationDialog.instance.binding!!.rvLotteryTab.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertEquals("1", SpUtils.getString("LotteryID"))
        assertEquals("香港六合彩", views.tvLotteryName.text.toString())

        fun betOnFirstProject(confirm: Boolean) {
            // The projects reload for the new lottery, so row 0 may not be laid out yet.
            waitUntil("lottery 1's projects") { views.rvProjects.findViewHolderForAdapterPosition(0) != null }
            views.rvProjects.findViewHolderForAdapterPosition(0)!!.itemView.tap()
            val dialog = PanningBetConfirmationDialog.instance.binding!!
            assertEquals("特码", dialog.tvResumeProject.text.toString())
            (if (confirm) dialog.tvConfirm else dialog.ivClose).tap()
        }
        betOnFirstProject(confirm = false)
        // The cancelled bet sends nothing, and the confirmed one takes the balance from 100 to 80:
        // one bet of 20 on project "11".
        betOnFirstProject(confirm = true)
        waitUntil("the bet") { views.tvCoin.text.endsWith("80") }
        assertEquals(80, StubServer.state.users.getValue("liuhe").coin)
        assertEquals(listOf("11"), StubServer.state.bets.map { it.projectId })

        // With 5 coins, below the 20 the previous bet took, the server refuses and still holds
        // only one bet.
        StubServer.state.users.getValue("liuhe").coin = 5
        betOnFirstProject(confirm = true)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "金币不足" }
        assertEquals(1, StubServer.state.bets.size)
    }

    @Test
    fun webPageLoadsTheUrlWithBackControlsByType() {
        // start() gives the server's base address, and the page path is appended to it.
        val url = StubServer.start() + "page/banner1"
        val page = launch(GameWebDetailActivity::class.java, UserLogin("5", url))
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
        // Type "5" shows the llBack bar and hides ivBack, and type "3" below shows the reverse.
        assertEquals(View.VISIBLE, page.binding.llBack.visibility)
        assertEquals(View.GONE, page.binding.ivBack.visibility)

        val game = launch(GameWebDetailActivity::class.java, UserLogin("3", url))
        assertEquals(View.VISIBLE, game.binding.ivBack.visibility)
        assertEquals(View.GONE, game.binding.llBack.visibility)
        // The first back tap only shows a toast and keeps the page open, and the second finishes
        // it.
        game.binding.ivBack.tap()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(game.isFinishing)
        game.binding.ivBack.tap()
        assertTrue(game.isFinishing)
    }
}
