/*
 * Stores the bet URL from LiuHeLianData in the fragment's liuhe_bet_url, replacing any earlier
 * value.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.LiuHeLianData

suspend fun HomeFragment.updateLiuheBetUrl(data: LiuHeLianData) {
    this.liuhe_bet_url = data.bet_url
}
