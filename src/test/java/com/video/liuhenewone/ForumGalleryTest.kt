/*
 * Drives ForumHomeActivity and HomeGalleryDetailActivity against the stub server after logging in,
 * and reads the rows through their view holders. The forum test checks the expert rows, opening a
 * member's home with that member's user_id, and a tab switch to posts with their picture counts.
 * The gallery test checks the comment row order over two pages, the lottery numbers, turning the
 * favourite on and off, and that a second like is refused.
 */
package com.video.liuhenewone

import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import com.video.liuhenewone.adapter.LotteryRecordAdapter
import com.video.liuhenewone.bean.DetailCommendMoreItem
import com.video.liuhenewone.bean.DetailCommentItem
import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.databinding.ForumItemMasterListBinding
import com.video.liuhenewone.databinding.ForumItemSynthesizeListBinding
import com.video.liuhenewone.databinding.ItemTabForumHomeBinding
import com.video.liuhenewone.ext.BindingBaseOViewHolder
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.stub.StubServer
import com.video.liuhenewone.ui.forum.forumHome.ForumHomeActivity
import com.video.liuhenewone.ui.homeFind.otherHome.OtherHomeActivity
import com.video.liuhenewone.ui.homePage.gallery.HomeGalleryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ForumGalleryTest : AppTest() {
    /** Lays out every row, so each has its view holder. */
    private fun RecyclerView.holders(): List<RecyclerView.ViewHolder> {
        // The tall height lets every row be laid out; a row off screen would have no holder, and
        // the !! below would throw.
        measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(60000, EXACTLY))
        layout(0, 0, 1080, 60000)
        return List(adapter!!.itemCount) { findViewHolderForAdapterPosition(it)!! }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun forumHomeListsExpertsOrPostsByTabAndOpensTheMembersHome() {
        loginAs()
        val b = launch(ForumHomeActivity::class.java).binding
        waitUntil("the experts") { b.rvData.adapter!!.itemCount == 5 }
        val experts = b.rvData.holders().map { (it as BindingBaseOViewHolder).binding as ForumItemMasterListBinding }
        assertEquals("1 2 3 4 5", experts.joinToString(" ") { it.tvDesc.text })
        assertEquals(listOf(true, true, true, false, false), experts.map { it.ivDesc.visibility == VISIBLE })
        assertEquals("已关注 关注 关注", experts.take(3).joinToString(" ") { it.tvFollow.text })
        experts[1].ivHeader.tap()
        val next = nextStarted()!!
        assertEquals(OtherHomeActivity::class.java.name, next.component!!.className)
        // The second expert was tapped, so the member's home gets user_id 2002.
        assertEquals("2002", (next.param() as InvitationDetailForm).user_id)

        fun tab(i: Int) = b.rvTab.findViewHolderForAdapterPosition(i)!!
        tab(1).itemView.tap()
        waitUntil("the posts") { b.rvData.adapter!!.itemCount == 20 }
        // After the tap, only the second tab is selected.
        assertEquals(listOf(false, true), listOf(0, 1).map { (tab(it) as BindingBaseViewHolder<ItemTabForumHomeBinding>).binding.tabTitle.isSelected })
        val posts = b.rvData.holders().map { (it as BindingBaseOViewHolder).binding as ForumItemSynthesizeListBinding }
        assertEquals("论坛帖子1 0点赞 107浏览 1评论", posts[0].run { listOf(title, like, brower, ping) }.joinToString(" ") { it.text })
        // The first four posts have 1, 2, 3 and 0 pictures, and an empty picture list is hidden.
        assertEquals(listOf(1, 2, 3, 0), posts.take(4).map { it.rvNinePic.adapter!!.itemCount })
        assertEquals(listOf(true, true, true, false), posts.take(4).map { it.rvNinePic.visibility == VISIBLE })
    }

    @Test
    fun galleryDetailShowsCommentsPagesAndTogglesFavouriteAndLikesOnce() {
        loginAs()
        val a = launch(HomeGalleryDetailActivity::class.java, InvitationDetailForm(cut_id = "5001", type = "4", three = "c"))
        val b = a.binding
        val comments = a.galleryDetailCommentAdapter
        waitUntil("the comments") { comments.data.size > 0 }
        // Title rows show their title, comment rows show "type:id", and "more" rows show
        // "3:bean_id".
        fun rows() = comments.data.joinToString(",") {
            if (it is DetailCommentItem) it.title ?: "${it.itemType}:${(it.hotCommetBean ?: it.commentBean)!!.id}"
            else "${it.itemType}:${(it as DetailCommendMoreItem).bean_id}"
        }
        // Page 1 holds a title, hot comments 24, 20 and 16 each followed by a "more" row, a second
        // title, then latest comments 25 down to 6. A "more" row follows each id that divides by
        // 4, giving 33 rows in all.
        val page1 = "热门评论,1:24,3:24,1:20,3:20,1:16,3:16,最新评论," +
            (25 downTo 6).joinToString(",") { if (it % 4 == 0) "2:$it,3:$it" else "2:$it" }
        assertEquals(page1, rows())
        assertEquals(StubServer.state.galleryPosts[0].numbers, (b.rvLotteryRecord.adapter as LotteryRecordAdapter).data)
        // autoLoadMore fires the load-more listener, which raises the page to 2; idleFor lets the
        // request go out.
        assertTrue(b.smartRefresh.autoLoadMore())
        idleFor(3)
        // More than the 33 rows of page 1 means page 2 has been added.
        waitUntil("page 2") { comments.data.size > 33 }
        // Page 2 adds only latest comments 5 to 1, with a "more" row after 4, and no hot section.
        assertEquals("$page1,2:5,2:4,3:4,2:3,2:2,2:1", rows())
        idleFor(3)
        // Once page 2 has arrived, a further automatic load more is expected to be refused.
        assertFalse(b.smartRefresh.autoLoadMore())

        assertEquals("1收藏", b.favorite.text)
        fun fav(on: Boolean, n: Int) {
            b.llFavorite.tap()
            waitUntil("${n}收藏") { b.favorite.text == "${n}收藏" }
            assertEquals(if (on) R.mipmap.shaoucang_red else R.mipmap.deatil_shoucanga,
                shadowOf(b.imageShou.drawable).createdFromResId)
            // The favourite is stored for user 1001 as the param's type "4" with the detail's post
            // id 101, not with cut_id 5001.
            assertEquals(on, StubServer.Fav("4", "101") in StubServer.state.favourites["1001"]!!)
        }
        fav(true, 2)
        fav(false, 1)

        assertEquals("1点赞", b.tvLike.text)
        b.llLike.tap()
        waitUntil("2点赞") { b.tvLike.text == "2点赞" }
        b.llLike.tap()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "您已经点过赞了" }
        assertEquals("2点赞", b.tvLike.text)
        // Post 101's likes hold "fan1" and the logged-in user 1001 only once; the second tap added
        // nothing.
        assertEquals(setOf("fan1", "1001"), StubServer.state.likes["101"])
    }
}
