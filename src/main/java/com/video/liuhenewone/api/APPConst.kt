package com.video.liuhenewone.api

object APPConst {
    /** The app's server; the setting `liuhe.server` (a system property) points it elsewhere. */
    val baseUrl: String
        get() = System.getProperty("liuhe.server") ?: "http://127.0.0.1:18080/"

    /** Image paths are relative to the server, which also checks this Referer. */
    val imgHeader: String
        get() = baseUrl

    /** WeChat open-platform app id: the setting `liuhe.wxAppId`; none is built in. */
    val wxAppId: String
        get() = System.getProperty("liuhe.wxAppId").orEmpty()
}
