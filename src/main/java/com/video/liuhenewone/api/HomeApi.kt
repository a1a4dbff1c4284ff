/*
 * Home-screen requests: start page, edition, banner, lottery tabs, results, countdown, notice and
 * links. Each is one form POST through post.
 */
package com.video.liuhenewone.api

import com.video.liuhenewone.bean.AppEdition
import com.video.liuhenewone.bean.GetFriendListBean
import com.video.liuhenewone.bean.IndexCountDown
import com.video.liuhenewone.bean.IndexScouring
import com.video.liuhenewone.bean.KjTimeNew
import com.video.liuhenewone.bean.LiuHeLianData
import com.video.liuhenewone.bean.PictureAdvertising
import com.video.liuhenewone.bean.WnDataBean
import kotlinx.coroutines.flow.Flow

object HomeApi {
    /** The start page's image path. */
    fun getStartPage(): Flow<String?> = post("home/startPage")

    /**
     * The server's edition code, name and notes, in the AppEdition form that UpdateVersionDialog
     * displays.
     */
    fun getAppEdition(): Flow<AppEdition> = post("home/appEdition")

    fun getBanner(): Flow<MutableList<PictureAdvertising>> = post("home/banner")

    /**
     * The lotteries shown as tabs. Their lottery_id is what getOpenLottery and getCountDown take.
     */
    fun getLotteryTabs(): Flow<MutableList<KjTimeNew>> = post("home/lotteryTabs")

    fun getOpenLottery(lotteryId: String): Flow<WnDataBean> = post("home/openLottery", "lottery_id" to lotteryId)

    /**
     * The type is nullable because post emits null when the reply's data is missing or null.
     */
    fun getCountDown(lotteryId: String): Flow<IndexCountDown?> = post("home/countDown", "lottery_id" to lotteryId)

    fun getNotice(): Flow<IndexScouring> = post("home/notice")

    /**
     * Nullable for the same reason: a reply whose data is missing or null emits null.
     */
    fun getFriendList(): Flow<List<GetFriendListBean>?> = post("home/friendList")

    fun getLiuHeLian(): Flow<LiuHeLianData> = post("home/liuHeLian")
}
