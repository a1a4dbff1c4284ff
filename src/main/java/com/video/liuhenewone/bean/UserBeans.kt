/*
 * Gson models for account, edition and betting replies.
 */
package com.video.liuhenewone.bean

import java.io.Serializable

data class LoginBean(val token: String?, val memberId: String?)

/**
 * Forgot-password reply: adopt, and the count of failed checks.
 */
data class ForgotPasswordBean(val adopt: String?, val error_count: Int?)

/**
 * Serializable, so it can be passed as a goTo param.
 */
data class UserInfo(val id: String?, val nickname: String?, val coin: Int?) : Serializable

data class AppEdition(val edition_code: Int?, val edition_name: String?, val content: String?)

data class GuessProject(val id: String?, val name: String?, val coin: Int?)
