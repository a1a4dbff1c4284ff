/*
 * Shows a two-tab forum list, loaded page by page from ForumApi into a refreshable RecyclerView.
 * The two adapters hold the state: the selected tab index and the last loaded page. load reads
 * both. A refresh or a tab click reloads page 1, and load-more asks for the page after the last
 * one loaded. Load-more stays off until a full page comes back. When the base class reports the
 * END network state, both the refresh and load-more spinners close.
 */
package com.video.liuhenewone.ui.forum.forumHome

import androidx.recyclerview.widget.LinearLayoutManager
import com.video.liuhenewone.api.ForumApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.InvitationDetailForm
import com.video.liuhenewone.bean.NetworkState
import com.video.liuhenewone.bean.UiState
import com.video.liuhenewone.databinding.ForumActivityHomeBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ui.homeFind.otherHome.OtherHomeActivity

/** 六合论坛: tabs 专家 (item type 1) and 综合 (item type 2) over the list the server fills, 20 a page. */
class ForumHomeActivity : BaseBindingActivity<BaseViewModel, ForumActivityHomeBinding>() {
    private val tabAdapter by lazy { ForumHomeTabAdapter() }
    private val listAdapter by lazy { ForumHomeListAdapter() }

    override fun initView() {
        binding.run {
            llToolbar.tvTitle.text = "六合论坛"
            llToolbar.llBack.clickWithTrigger { finish() }
            rvTab.layoutManager = LinearLayoutManager(this@ForumHomeActivity, LinearLayoutManager.HORIZONTAL, false)
            rvTab.adapter = tabAdapter
            rvData.layoutManager = LinearLayoutManager(this@ForumHomeActivity)
            rvData.adapter = listAdapter
            smartRefresh.setOnRefreshListener { load(1) }
            smartRefresh.setOnLoadMoreListener { load(listAdapter.page + 1) }
            // Load-more is off until the first full page arrives, and load turns it back on.
            smartRefresh.setEnableLoadMore(false)
        }
        tabAdapter.setList(listOf("专家", "综合"))
    }

    override fun initData() {
        load(1)
    }

    override fun initListener() {
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.index = position
            tabAdapter.notifyDataSetChanged()
            load(1)
        }
        listAdapter.setEventListener { memberId, _ ->
            goTo(OtherHomeActivity::class.java, InvitationDetailForm(user_id = memberId))
        }
    }

    private fun load(page: Int) {
        rxHttp {
            // Tab position 0 or 1 is sent as type 1 or 2.
            ForumApi.getForumList(tabAdapter.index + 1, page).collect {
                // page is recorded only after a response arrives, so a failed load-more asks for
                // the same next page again.
                listAdapter.page = page
                if (page == 1) listAdapter.setList(it) else listAdapter.addData(it)
                // A page of exactly 20 suggests there is more: 20 items turn load-more on, and 13
                // items turn it off.
                binding.smartRefresh.setEnableLoadMore(it.size == 20)
            }
        }
    }

    override fun onUiState(state: UiState) {
        if (state.networkState == NetworkState.END) {
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
        }
    }
}
