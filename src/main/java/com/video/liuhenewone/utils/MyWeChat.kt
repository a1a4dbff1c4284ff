package com.video.liuhenewone.utils

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.video.liuhenewone.api.APPConst

/** WeChat login through WeChat's open SDK; MainActivity gives it the app context. */
object MyWeChat {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** Asks WeChat for an auth code; without WeChat on the device nothing is sent. */
    fun loginByWx() {
        val api = WXAPIFactory.createWXAPI(context ?: return, APPConst.wxAppId, true)
        if (!api.isWXAppInstalled) return
        api.registerApp(APPConst.wxAppId)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "liuhe_login"
        })
    }
}
