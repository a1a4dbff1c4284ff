/*
 * Collects countdown values and stores surplus_seconds on the fragment as a Long, or null when the
 * value or its seconds are missing. It shows next_time formatted by DateUtils.stampToDate, then
 * passes the stored seconds to daojishi.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.IndexCountDown
import com.video.liuhenewone.utils.DateUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * 倒计时
 */
internal class HomeFragmentTimeCollector(val fragment: HomeFragment) : FlowCollector<IndexCountDown?> {
    override suspend fun emit(countDown: IndexCountDown?) {
        val time = countDown?.surplus_seconds
        fragment.surplusSeconds = if (countDown != null && time != null) {
            time.toLong()
        } else {
            null
        }
        fragment.binding?.tvTime?.text = DateUtils.stampToDate(countDown?.next_time.toString())
        fragment.daojishi(fragment.surplusSeconds)
    }

}
