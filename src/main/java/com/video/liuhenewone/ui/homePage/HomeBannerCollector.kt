/*
 * Stores every emitted banner list in CacheUtil.homeBannerSave. The banner view is built from the
 * list only when the cache was null or empty, so later emissions over a filled cache leave the
 * shown banner unchanged.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.HomeBannerBean
import com.video.liuhenewone.bean.PictureAdvertising
import com.video.liuhenewone.utils.CacheUtil
import kotlinx.coroutines.flow.FlowCollector

internal class HomeBannerCollector(
    private val fragment: HomeFragment
) : FlowCollector<MutableList<PictureAdvertising>> {
    override suspend fun emit(value: MutableList<PictureAdvertising>) {
        if (null != CacheUtil.homeBannerSave && !CacheUtil.homeBannerSave?.list.isNullOrEmpty()) {
            CacheUtil.homeBannerSave = HomeBannerBean(value)
        } else {
            fragment.initBannerView(value)
            CacheUtil.homeBannerSave = HomeBannerBean(value)
        }
    }
}
