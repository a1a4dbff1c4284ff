package com.video.liuhenewone.utils

import com.video.liuhenewone.bean.HomeBannerBean

object CacheUtil {
    /** The id of the app's key-value store. */
    const val STOREKEY = "liuhe_store"

    /** The last banner list the home page received. */
    var homeBannerSave: HomeBannerBean?
        get() = SpUtils.getBeen("homeBannerSave", HomeBannerBean::class.java)
        set(value) = if (value == null) SpUtils.removeKey("homeBannerSave") else SpUtils.putAny("homeBannerSave", value)
}
