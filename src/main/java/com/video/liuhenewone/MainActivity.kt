/*
 * Hosts three tab pages in one container and loads the customer-service link into EventViewModel.
 * initView ties each tab label to showTab by its position and opens tab 0. showTab hides every
 * page added so far, adds the chosen page the first time it is opened, and shows it, all in one
 * transaction. It then recolours the labels. A page stays added once it is made, so it keeps its
 * state while hidden.
 */
package com.video.liuhenewone

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.video.liuhenewone.api.PanningApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.base.EventViewModel
import com.video.liuhenewone.databinding.ActivityMainBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ui.homeGame.HomeGameNewFragment
import com.video.liuhenewone.ui.homeMine.HomeMineFragment
import com.video.liuhenewone.ui.homePage.HomeFragment
import com.video.liuhenewone.utils.MyWeChat

/** The main screen: home, game and mine tabs; each tab's page is made when it is first opened. */
class MainActivity : BaseBindingActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Slot i holds the page of tab i once it is made, and stays null until that tab is first
     * opened.
     */
    private val pages = arrayOfNulls<Fragment>(3)

    override fun initView() {
        MyWeChat.init(this)
        binding.run {
            // The list order sets each tab's index (home 0, game 1, mine 2), and this must match
            // the when in showTab.
            listOf(tvTabHome, tvTabGame, tvTabMine).forEachIndexed { index, tab ->
                tab.clickWithTrigger { showTab(index) }
            }
        }
        showTab(0)
    }

    override fun initData() {
        val eventViewModel = ViewModelProvider(this)[EventViewModel::class.java]
        rxHttp {
            // Each emitted link replaces jumpLink's value. A failed request only shows rxHttp's
            // toast and leaves jumpLink unset.
            PanningApi.getLink().collect { eventViewModel.jumpLink.value = it }
        }
    }

    override fun initListener() {
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every page made so far, including the target, so that after show only the chosen
        // page is visible.
        pages.forEach { page -> page?.let { transaction.hide(it) } }
        // For example, the first tap on tab 1 finds pages[1] null, so a HomeGameNewFragment is
        // made, stored and added, and later taps reuse it. Any index other than 0 or 1 gives the
        // mine page.
        val page = pages[index] ?: when (index) {
            0 -> HomeFragment()
            1 -> HomeGameNewFragment()
            else -> HomeMineFragment()
        }.also {
            pages[index] = it
            transaction.add(R.id.flContainer, it)
        }
        // commitNow applies the transaction at once, before the labels are recoloured.
        transaction.show(page).commitNow()
        // The selected label gets color_FF5000 and the others get color_333333.
        listOf<TextView>(binding.tvTabHome, binding.tvTabGame, binding.tvTabMine).forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.color_FF5000 else R.color.color_333333))
        }
    }
}
