/*
 * Account requests plus a local login check. Every call goes through post, which sends the stored
 * UserToken as the token header.
 */
package com.video.liuhenewone.api

import com.video.liuhenewone.bean.ForgotPasswordBean
import com.video.liuhenewone.bean.LoginBean
import com.video.liuhenewone.bean.LoginReq
import com.video.liuhenewone.bean.UserInfo
import com.video.liuhenewone.utils.SpUtils
import kotlinx.coroutines.flow.Flow

object UserApi {
    /**
     * Counts as logged in whenever a non-empty UserToken is stored, without asking the server.
     */
    fun isLogin(): Boolean = SpUtils.getString("UserToken").isNotEmpty()

    /**
     * The LoginReq's fields are sent as form fields through bean.
     */
    fun login(req: LoginReq): Flow<LoginBean> = post("user/login", bean = req)

    fun userInfo(): Flow<UserInfo> = post("user/info")

    /** Today's sign-in; emits the server's message. */
    fun signIn(): Flow<String> = post("user/signIn")

    /**
     * The account check before a reset. The reply gives adopt and the count of failed attempts.
     */
    fun forgotPassword(username: String?, province: String, brand: String, lastLogin: String): Flow<ForgotPasswordBean> =
        post("user/forgotPassword", "username" to username, "province" to province, "brand" to brand, "last_login" to lastLogin)

    /**
     * Emits the server's data, which may be null.
     */
    fun resetPassword(username: String?, password: String, passwordAgain: String): Flow<String?> =
        post("user/resetPassword", "username" to username, "password" to password, "password_again" to passwordAgain)
}
