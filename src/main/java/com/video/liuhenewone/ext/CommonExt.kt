package com.video.liuhenewone.ext

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import com.video.liuhenewone.api.APPConst
import com.video.liuhenewone.api.UserApi
import com.video.liuhenewone.base.startWithParam
import com.video.liuhenewone.bean.UserLogin
import com.video.liuhenewone.dialog.LoginDialog
import com.video.liuhenewone.ui.homeGame.GameWebDetailActivity
import com.video.liuhenewone.utils.SpUtils
import java.util.UUID

fun Any?.toNoNullString(): String = this?.toString() ?: ""

/** A server-relative image path made absolute against the app's server. */
fun getHeaderUrl(url: String): String =
    if (url.startsWith("http")) url else APPConst.imgHeader + url.removePrefix("/")

/** This install's id: made once, then kept in the store. */
fun Context.getUUID(): String =
    SpUtils.getString("UUID").ifEmpty { UUID.randomUUID().toString().also { SpUtils.putAny("UUID", it) } }

fun Context.getAppVersionCode(): Int =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()

/** Runs [callback] when logged in; otherwise shows the login dialog, which runs it after a login. */
fun Fragment.goLogin(callback: (() -> Unit)? = null) {
    if (UserApi.isLogin()) {
        callback?.invoke()
    } else {
        LoginDialog.instance.setEventListener(callback ?: {}).showF(childFragmentManager)
    }
}

/** Opens a home-page item's url in the app's web page. */
fun Fragment.handleHomeClick(type: String?, url: String?) {
    requireContext().startWithParam(GameWebDetailActivity::class.java, UserLogin(type_id = type, redirectUrl = url))
}
