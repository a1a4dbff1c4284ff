package com.video.liuhenewone.bean

data class PictureAdvertising(val head_path: String?, val type: String?, val url: String?)

data class HomeBannerBean(val list: MutableList<PictureAdvertising>?)

data class KjTimeNew(val lottery_id: String?, var title: String?)

/** The latest result of a lottery: its period and drawn numbers. */
data class WnDataBean(val kjTime: KjTime?, val getWnData: WnData?) {
    data class KjTime(val qihao: String?)
    data class WnData(val numbers: List<String>?)
}

/** Seconds until the next draw, and the next draw's time as epoch seconds. */
data class IndexCountDown(val surplus_seconds: Long?, val next_time: Long?)

data class IndexScouring(val content: String?)

data class GetFriendListBean(val name: String?, val url: String?)

data class LiuHeLianData(val bet_url: String?)
