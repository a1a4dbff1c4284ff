/*
 * Suspend extension that hands a WnDataBean straight to the fragment's initOpenLottery.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.WnDataBean

suspend fun HomeFragment.openLotteryResult(bean: WnDataBean) {
    initOpenLottery(bean)
}
