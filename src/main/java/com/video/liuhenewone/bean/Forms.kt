/*
 * Request forms and screen parameters. The Serializable ones can be passed as goTo params.
 */
package com.video.liuhenewone.bean

import java.io.Serializable

/**
 * UserApi.login sends these fields as form fields.
 */
data class LoginReq(val username: String, val brand: String, val password: String, val userId: String)

data class UserName(val username: String?) : Serializable

data class UserLogin(val type_id: String? = null, val redirectUrl: String? = null) : Serializable

data class UserIdForm(val id: String?) : Serializable

data class SourceForm(val level: String) : Serializable

/**
 * Every field defaults to null, so a screen sets only the ones it needs.
 */
data class InvitationDetailForm(
    val id: String? = null,
    val type: String? = null,
    val user_id: String? = null,
    val user_state: String? = null,
    val cut_id: String? = null,
    val one: String? = null,
    val three: String? = null,
    val cateId: String? = null
) : Serializable

/**
 * Bet details with coin amounts, for passing between screens.
 */
data class BetConfirmationBean(val resumeProject: String?, val myCoin: Int?, val resumeCoin: Int?) : Serializable
