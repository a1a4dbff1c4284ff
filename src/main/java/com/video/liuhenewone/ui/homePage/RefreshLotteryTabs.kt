/*
 * Titles each KjTimeNew by lottery_id: "2", "3" and "4" each get their own label and any other id
 * gets the fourth. It then replaces the tab adapter's data with the list and redraws all tabs.
 */
package com.video.liuhenewone.ui.homePage

import android.annotation.SuppressLint
import com.video.liuhenewone.bean.KjTimeNew

@SuppressLint("NotifyDataSetChanged")
suspend fun HomeFragment.refreshLotteryTabs(list: MutableList<KjTimeNew>) {
    list.forEach{
        it.title = when(it.lottery_id){
            "2" -> "澳彩"
            "3" -> "台彩"
            "4" -> "新彩"
            else -> "港彩"
        }
    }
    lotteryTabAdapter.apply {
        data.run {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }
}
