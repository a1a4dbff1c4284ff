package com.video.liuhenewone.api

import com.video.liuhenewone.bean.GuessProject
import com.video.liuhenewone.bean.UserInfo
import com.video.liuhenewone.bean.old.KefuBean
import kotlinx.coroutines.flow.Flow

object PanningApi {
    /** The customer-service link. */
    fun getLink(): Flow<KefuBean.DataBean> = post("panning/link")

    fun getGuessProjects(lotteryId: String): Flow<List<GuessProject>> =
        post("panning/projects", "lottery_id" to lotteryId)

    /** Bets on a project; emits the user with the new coin balance. */
    fun bet(lotteryId: String, projectId: String?): Flow<UserInfo> =
        post("panning/bet", "lottery_id" to lotteryId, "project_id" to projectId)
}
