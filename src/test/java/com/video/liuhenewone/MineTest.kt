/*
 * Covers the mine tab: signing in, the login gate on its rows, the update check, and the screen,
 * URL or toast each row gives. It also covers the collection list's paging and deletes. Tests set
 * StubServer state, such as favourites or the edition, before launching, then read it back to see
 * what the app sent. Rows are found by resource ID in the fragment's view, and a started intent is
 * reduced to its simple class name or URL for comparison.
 */
package com.video.liuhenewone

import android.content.Intent
import android.view.View
import com.video.liuhenewone.R.id.*
import com.video.liuhenewone.bean.*
import com.video.liuhenewone.databinding.MyItemCollectBinding
import com.video.liuhenewone.dialog.LoginDialog
import com.video.liuhenewone.dialog.UpdateVersionDialog
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.stub.StubServer.Fav
import com.video.liuhenewone.ui.homeMine.HomeMineFragment
import com.video.liuhenewone.ui.homeMine.myCollect.MyCollectActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

class MineTest : AppTest() {
    private fun mine(): HomeMineFragment {
        val main = launch(MainActivity::class.java)
        main.findViewById<View>(tvTabMine)!!.tap()
        return main.supportFragmentManager.fragments.filterIsInstance<HomeMineFragment>().single()
    }

    /**
     * Finds the row by ID inside the fragment's view and taps it.
     */
    private fun HomeMineFragment.tap(id: Int) = requireView().findViewById<View>(id)!!.tap()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Gives the started screen's simple class name, or null when there is no intent or component.
     */
    private fun Intent?.screen() = this?.component?.className?.substringAfterLast('.')

    @Test
    fun signInToastsTheServersMessageThenShowsTheUser() {
        loginAs()
        val f = mine()
        f.tap(llSignIn)
        // Signing in adds 10 coins, so the header goes from 100 to 110.
        waitUntil("the sign-in") { toast() == "签到成功，获得10金币" && f.binding!!.tvCoin.text == "金币:110" }
        f.tap(llSignIn)
        // A second sign-in on the same day gives the server's refusal text.
        waitUntil("the second sign-in") { toast() == "今日已签到" }
    }

    @Test
    fun signInLoggedOutOpensTheLoginDialogAndSendsNothing() {
        mine().tap(llSignIn)
        assertTrue(LoginDialog.instance.isAdded)
        // No request reached the server, so the user's sign-in day stays null.
        assertNull(StubServer.state.users.getValue("liuhe").signedDay)
    }

    @Test
    fun gatedRowLoggedOutOpensItsScreenWithTheUsersIdAfterLogin() {
        val f = mine()
        f.tap(llCollect)
        // Logging in through the dialog runs the pending row action, which opens the collection
        // screen with the new user's ID.
        LoginDialog.instance.binding!!.run {
            edtUsername.setText("liuhe")
            edtPwd.setText("123456")
            tvLogin.tap()
        }
        waitUntil("the screen") { nextStarted()?.param() == InvitationDetailForm(id = "1001") }
        waitUntil("the user") { f.binding!!.tvNickname.text == "六合用户" }
    }

    @Test
    fun updateCheckPicksTheDialogByTheServersEditionCode() {
        val f = mine()
        f.tap(llCheckUpdate)
        waitUntil("no update") { f.childFragmentManager.findFragmentByTag("UpdateNewDialog") != null }
        // The default edition gets the no-update dialog, and edition code 2 makes the app show the
        // update dialog with the new version name.
        StubServer.state.edition = StubServer.Edition(2, "2.0", "")
        f.tap(llCheckUpdate)
        waitUntil("an update") {
            (f.childFragmentManager.findFragmentByTag("UpdateVersionDialog") as? UpdateVersionDialog)
                ?.binding?.tvVersion?.text == "发现新版本 2.0"
        }
    }

    @Test
    fun eachRowOpensItsScreenWithItsParamOrToasts() {
        loginAs()
        val f = mine()
        // The rows use both the user info and the jump link, so both must have loaded first.
        waitUntil("the user and link") { f.userInfo?.nickname != null && f.eventViewModel.jumpLink.value != null }
        val me = "1001"
        val rank = "RankGradeActivity"
        // Pairs the expected screen name, URL or toast text with the expected parameter, and null
        // means nothing starts and no toast shows.
        fun r(what: String?, param: Serializable? = null) = what to param
        val rows = listOf(
            ivHeader to r("OtherHomeActivity", InvitationDetailForm(user_state = "2", user_id = me)),
            llLogin to r(null), llFollow to r("MyFollowActivity", UserIdForm(me)),
            llCollect to r("MyCollectActivity", InvitationDetailForm(id = me)), llPraise to r("MyPraiseActivity"),
            llQuizRecord to r("PanningQuizRecordActivity"), llAppraise to r("MyAppraiseActivity", UserIdForm(me)),
            llPublish to r("MyPublishActivity"), llBlackRoom to r("BlackRoomActivity", f.userInfo),
            llRegister to r("RegisterActivity"), llComingSoon to r("敬请期待"), llComingSoon2 to r("敬请期待"),
            llInviteFriend to r("MyInviteFriendActivity"), llRankGrade to r(rank, SourceForm("1")),
            llRankLevel1 to r(rank, SourceForm("1")), llRankLevel2 to r(rank, SourceForm("2")),
            llRankLevel3 to r(rank, SourceForm("3")), llExclusiveOnline to r("ExclusiveOnlineActivity"),
            llBbs to r("MyBBSActivity"), llFeedback to r("MyFeedBackActivity"), llAboutUs to r("AboutUsActivity"),
            llCustomerService to r(StubServer.start() + "service")
        )
        for ((id, want) in rows) {
            // Clearing toasts stops a row that starts nothing from reading the previous row's
            // toast.
            ShadowToast.reset()
            f.tap(id)
            val next = nextStarted()
            // A browser intent is compared by its URL and a screen by its simple name; otherwise
            // the latest toast is used, such as the coming-soon text.
            val got = if (next?.action == Intent.ACTION_VIEW) next.dataString else next.screen() ?: toast()
            // The row's resource name labels any failing assertion.
            assertEquals(f.resources.getResourceEntryName(id), want, got to next?.param())
        }
        // Without the link, tapping customer service starts nothing.
        f.eventViewModel.jumpLink.value = null // customer service before the link has loaded
        f.tap(llCustomerService)
        assertNull(nextStarted())
    }

    private fun collect(id: String) = launch(MyCollectActivity::class.java, InvitationDetailForm(id = id))
    /**
     * Binds the i-th laid-out child, not the i-th adapter item.
     */
    private fun MyCollectActivity.row(i: Int) = MyItemCollectBinding.bind(binding.rvData.getChildAt(i))
    private fun MyCollectActivity.count() = binding.rvData.adapter!!.itemCount

    @Test
    fun ownListDeletesOnTheServerAndOpensTheGalleryDetail() {
        loginAs()
        val favs = mutableListOf(Fav("4", "105"), Fav("4", "106"), Fav("5", "710"))
        // Type "4" items fill the first list and type "5" items the second, so two of the three
        // show first.
        StubServer.state.favourites["1001"] = favs
        val a = collect("1001")
        waitUntil("the list") { a.binding.rvData.childCount == 2 }
        assertEquals("我的收藏", a.binding.llToolbar.tvTitle.text)
        assertEquals(View.VISIBLE, a.row(0).ivDel.visibility)
        a.row(0).root.tap()
        val next = nextStarted()
        assertEquals("HomeGalleryDetailActivity", next.screen())
        assertEquals(InvitationDetailForm(cut_id = "5005", type = "4", three = "第5张图库图片"), next!!.param())
        // Deleting row 0 removes Fav("4", "105") from the very list the server holds.
        a.row(0).viewDel.tap()
        waitUntil("the delete") { a.count() == 1 }
        assertEquals(listOf(Fav("4", "106"), Fav("5", "710")), favs)
        // The right button switches to the type "5" list.
        a.binding.tvRight.tap()
        waitUntil("the humorous list") { a.row(0).tvItemTitle.text == "第10条幽默猜测" }
        a.row(0).viewDel.tap()
        // The shared list is read while holding the lock on the server state.
        waitUntil("the humorous delete") { synchronized(StubServer.state) { favs == listOf(Fav("4", "106")) } }
    }

    @Test
    fun anotherUsersListByTypeHasNoDeleteControls() {
        loginAs()
        val a = collect("1002")
        // User 1002 has three gallery rows, and because the list belongs to another user its
        // humorous rows show no delete controls.
        waitUntil("the gallery list") { a.binding.rvData.childCount == 3 }
        assertEquals("Ta的收藏", a.binding.llToolbar.tvTitle.text)
        a.binding.tvRight.tap()
        waitUntil("the humorous list") { a.row(0).tvItemTitle.text == "第1条幽默猜测" }
        assertEquals(View.GONE to View.GONE, a.row(2).ivDel.visibility to a.row(2).viewDel.visibility)
        a.row(2).root.tap()
        val next = nextStarted()
        assertEquals("HomeHumorousDetailActivity", next.screen())
        assertEquals(InvitationDetailForm(id = "703", one = "5"), next!!.param())
    }

    @Test
    fun loadMoreIsOnOnlyAfterAFullPageRefreshReloadsPageOne() {
        loginAs()
        // 25 items with a page size of 20 give a full first page and a second page of 5.
        StubServer.state.favourites["1001"] = (101..125).map { Fav("4", "$it") }.toMutableList()
        val a = collect("1001")
        val s = a.binding.smartRefresh
        waitUntil("page 1") { a.count() == 20 }
        // A full page leaves load more on, and the short second page turns it off, so autoLoadMore
        // then returns false.
        assertTrue(s.autoLoadMore())
        // idleFor lets time pass so that the load just triggered can run.
        idleFor(2)
        waitUntil("page 2 after page 1") { a.count() == 25 }
        idleFor(2)
        assertFalse(s.autoLoadMore())
        // Refresh fetches page 1 again, replacing the 25 rows with 20.
        assertTrue(s.autoRefresh())
        idleFor(2)
        waitUntil("page 1 again") { a.count() == 20 }
    }
}
