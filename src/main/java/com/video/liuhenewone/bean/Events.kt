package com.video.liuhenewone.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

data class LoginSuccessEvent(val isLogin: Boolean) : LiveEvent

/** Posted when the stored LotteryID changes, so the game tab highlights it again. */
data class CoddletEvent(val isReference: Boolean) : LiveEvent

/** Posted when the home page's music is switched on (true) or off (false). */
data class BmInvolvementEvent(val isOpen: Boolean) : LiveEvent

enum class NetworkState { END }

data class UiState(val networkState: NetworkState)

data class DialogInfo(val type: Int = 0, val msg: String = "", val title: String = "")

data class NameIcon(val name: String, val icon: Int)
