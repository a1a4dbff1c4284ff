/*
 * Supplies a new LotteryRecordAdapter instance each time the provider is invoked.
 */
package com.video.liuhenewone.ui.homePage.gallery

import com.video.liuhenewone.adapter.LotteryRecordAdapter

internal object LotteryRecordAdapterProvider:()-> LotteryRecordAdapter {
    override fun invoke(): LotteryRecordAdapter = LotteryRecordAdapter()
}
