/*
 * Checks the home page against StubServer's data: the latest result of the stored lottery, tabs,
 * banners, friend links, notice and countdown. It also checks that each tap on the home page and
 * in the tool chest opens the expected screen with the expected parameter. openHome waits until
 * the parts that load separately have all arrived. The private helpers tap laid-out RecyclerView
 * rows and search view trees for a matching child. Some tests change server state, such as the
 * notice, and then trigger a reload to see the screen follow it.
 */
package com.video.liuhenewone

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.liuhenewone.adapter.LotteryRecordAdapter
import com.video.liuhenewone.bean.BmInvolvementEvent
import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.bean.UserLogin
import com.video.liuhenewone.dialog.LoginDialog
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.ui.chatRoom.ChatRoomActivity
import com.video.liuhenewone.ui.forum.forumHome.ForumHomeActivity
import com.video.liuhenewone.ui.forum.forumHome.WinningHomeActivity
import com.video.liuhenewone.ui.homeGame.GameWebDetailActivity
import com.video.liuhenewone.ui.homeMine.confirmWithdraw.LimitDescriptionDialog
import com.video.liuhenewone.ui.homePage.HomeCountdownTimer
import com.video.liuhenewone.ui.homePage.HomeFragment
import com.video.liuhenewone.ui.homePage.humorous.HomeHumorousDetailActivity
import com.video.liuhenewone.ui.homePage.information.HomeInformationActivity
import com.video.liuhenewone.ui.homePage.six.HomeSixFormulaActivity
import com.video.liuhenewone.ui.openLottery.LotteryOpenHistoryActivity
import com.video.liuhenewone.ui.openLottery.OpenLotterySiteActivity
import com.video.liuhenewone.ui.panning.panningHome.GalleryActivity
import com.video.liuhenewone.ui.toolChest.ToolChestActivity
import com.video.liuhenewone.ui.toolChest.informationStatistics.ToolInformationStatisticsActivity
import com.video.liuhenewone.ui.toolChest.queryHelper.QueryHelperActivity
import com.video.liuhenewone.ui.toolChest.runChart.ToolRunChartActivity
import com.video.liuhenewone.utils.CacheUtil
import com.video.liuhenewone.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    private fun openHome(): HomeFragment {
        val main = launch(MainActivity::class.java)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The period, friend links, lottery tabs and bet URL each arrive on their own, so the
        // helper waits for all four before any test reads them.
        waitUntil("the home page's data") {
            home.binding!!.tvPeriods.text.isNotEmpty() && home.friendLinkAdapter.data.isNotEmpty() &&
                home.lotteryTabAdapter.data.isNotEmpty() && home.liuhe_bet_url != null
        }
        return home
    }

    /**
     * Works only for rows that are already laid out; otherwise the view holder is null and !!
     * throws.
     */
    private fun RecyclerView.tapItem(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.tap()

    /**
     * Depth-first search that tests a view before its children and returns the first match in
     * child order, or null when nothing matches.
     */
    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }

    @Test
    fun homeShowsTheServersDataForTheStoredLottery() {
        val home = openHome()
        val views = home.binding!!
        // The stored ID here is "2", as the next line checks, and the shown period and numbers are
        // that lottery's last result.
        val latest = StubServer.state.lotteries.getValue("2").results.last()
        assertEquals("2", SpUtils.getString("LotteryID"))
        assertEquals("${latest.qihao}期", views.tvPeriods.text.toString())
        assertEquals(latest.numbers, (views.rvLotteryResult.adapter as LotteryRecordAdapter).data)
        assertEquals(listOf("澳彩", "港彩", "台彩", "新彩"), home.lotteryTabAdapter.data.map { it.title })
        assertEquals(3, views.banner.adapter.realCount)
        // The same three banners are also kept in CacheUtil.
        assertEquals(3, CacheUtil.homeBannerSave!!.list!!.size)
        assertEquals(listOf("友情链接1", "友情链接2", "友情链接3", "友情链接4"), home.friendLinkAdapter.data.map { it.name })
        assertEquals(StubServer.start() + "page/bet", home.liuhe_bet_url)
        assertEquals(View.VISIBLE, views.llNotice.visibility)
        assertEquals(StubServer.state.notice, views.mtvView.text.toString())
        // Only the two-digit HH:MM:SS shape is checked here, not the value.
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d").matches(views.tvZhiTime.text))

        // An empty notice hides the whole notice bar once refresh() has reloaded.
        StubServer.state.notice = ""
        home.refresh()
        waitUntil("the empty notice") { views.llNotice.visibility == View.GONE }
    }

    @Test
    fun countdownShowsTimeLeftAndRefreshesAtZero() {
        val home = openHome()
        // A countdown of 3 shows 00:00:02 after one second has passed.
        home.daojishi(3)
        idleFor(1)
        assertEquals("00:00:02", home.binding!!.tvZhiTime.text.toString())
        // The notice changes before the count reaches zero, so seeing the new text proves that the
        // refresh at zero fetched again.
        StubServer.state.notice = "新公告"
        idleFor(3)
        waitUntil("the refresh") { home.binding!!.mtvView.text.toString() == "新公告" }
    }

    @Test
    fun countdownPadsEachPartToTwoDigits() {
        val home = openHome()
        home.reset()
        // The timer is built with 0 and only its onTick is called, so each text comes from the
        // millis passed in.
        val timer = HomeCountdownTimer(0, home)
        // For example, 45_296_000 ms is 45 296 s: 12 h (43 200 s), 34 min (2 040 s) and 56 s,
        // giving 12:34:56. The other cases put a single digit or a zero into each part in turn.
        mapOf(3_725_000L to "01:02:05", 3_930_000L to "01:05:30", 4_500_000L to "01:15:00", 4_530_000L to "01:15:30",
            45_296_000L to "12:34:56", 43_505_000L to "12:05:05", 43_530_000L to "12:05:30", 44_405_000L to "12:20:05")
            .forEach { (millis, text) ->
                timer.onTick(millis)
                assertEquals(text, home.binding!!.tvZhiTime.text.toString())
            }
    }

    @Test
    fun lotteryTabStoresItsIdAndReloadsThatLottery() {
        val home = openHome()
        // Tapping the second tab stores "1" and reloads the result list for lottery 1.
        home.binding!!.rvLotteryTab.tapItem(1)
        assertEquals("1", SpUtils.getString("LotteryID"))
        val latest = StubServer.state.lotteries.getValue("1").results.last()
        waitUntil("lottery 1's result") {
            (home.binding!!.rvLotteryResult.adapter as LotteryRecordAdapter).data == latest.numbers
        }
        // find looks inside the tapped row for any selected view, because the selected state may
        // sit on a child.
        assertTrue(home.binding!!.rvLotteryTab.findViewHolderForAdapterPosition(1)!!.itemView.find { it.isSelected } != null)
    }

    @Test
    fun menuGridOpensItsScreensInOrder() {
        val home = openHome()
        // Grid positions 0 to 7 open these screens in this order, and only position 4 passes a
        // parameter, a cateId of "5".
        listOf(OpenLotterySiteActivity::class.java, GalleryActivity::class.java, ForumHomeActivity::class.java,
            WinningHomeActivity::class.java, HomeHumorousDetailActivity::class.java, HomeSixFormulaActivity::class.java,
            HomeInformationActivity::class.java, ToolChestActivity::class.java).forEachIndexed { position, screen ->
            home.binding!!.rvGridMenu.tapItem(position)
            val next = nextStarted()!!
            assertEquals(screen.name, next.component!!.className)
            if (position == 4) assertEquals(InvitationDetailForm(cateId = "5"), next.param())
        }
    }

    @Test
    fun homeClicksOpenTheirScreens() {
        val home = openHome()
        val views = home.binding!!
        // The banner's first clickable image opens the web page with type "5" and that banner's
        // URL.
        views.banner.find { it is ImageView && it.hasOnClickListeners() }!!.tap()
        val web = nextStarted()!!
        assertEquals(GameWebDetailActivity::class.java.name, web.component!!.className)
        assertEquals(UserLogin("5", StubServer.start() + "page/banner1"), web.param())

        home.binding!!.rvFriendLink.tapItem(0)
        val link = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(StubServer.start() + "page/friend1", link.dataString)
        // With activity checks on, Robolectric throws when no activity handles an intent, so the
        // second tap has to start nothing without crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true) // no app here opens web links
        home.binding!!.rvFriendLink.tapItem(0)
        assertNull(nextStarted())

        var music: Boolean? = null
        LiveEventBus.get(BmInvolvementEvent::class.java).observeForever { music = it.isOpen }
        // The first tap turns sound on, posts isOpen true and shows the bmk icon. The second tap
        // turns sound off and posts a value that is not true.
        views.bmLin.tap()
        assertTrue(SpUtils.getBoolean("SoundOn") && music == true)
        assertEquals(R.mipmap.bmk, shadowOf(views.imageBm.drawable).createdFromResId)
        views.bmLin.tap()
        assertFalse(SpUtils.getBoolean("SoundOn") || music == true)

        views.lineJ.tap()
        assertEquals(LotteryOpenHistoryActivity::class.java.name, nextStarted()!!.component!!.className)
        views.llNotice.tap()
        // The notice dialog sits in the fragment's child manager and shows the server's notice
        // text.
        val notice = home.childFragmentManager.fragments.filterIsInstance<LimitDescriptionDialog>().single()
        assertEquals(StubServer.state.notice, notice.binding!!.tvContent.text.toString())

        // Share is gated: logged out, it opens the login dialog and starts nothing. After loginAs,
        // the search icon opens the chat room.
        views.ivHomeShare.tap()
        assertTrue(LoginDialog.instance.isAdded)
        assertEquals(null, nextStarted())
        LoginDialog.instance.dismiss()
        loginAs()
        views.ivHomeSearch.tap()
        assertEquals(ChatRoomActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun toolChestEntriesOpenTheirScreens() {
        val chest = launch(ToolChestActivity::class.java)
        val list = chest.binding.rvData
        assertEquals("工具宝箱", chest.binding.llToolbar.tvTitle.text.toString())
        listOf(LotteryOpenHistoryActivity::class.java, ToolInformationStatisticsActivity::class.java,
            QueryHelperActivity::class.java, ToolRunChartActivity::class.java).forEachIndexed { position, screen ->
            list.tapItem(position)
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
        // Each title is read from the first TextView found in its row, in list order.
        assertEquals(listOf("搅珠日期", "资讯统计", "查询助手", "平特肖走势图"),
            (0..3).map { (list.findViewHolderForAdapterPosition(it)!!.itemView.find { v -> v is android.widget.TextView } as android.widget.TextView).text.toString() })
    }
}
