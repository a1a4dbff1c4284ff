/*
 * Click handler that starts the update check by passing a HomeMineCheckUpdateRequest's invoke to
 * the fragment's rxHttp.
 */
package com.video.liuhenewone.ui.homeMine

import android.widget.LinearLayout

internal class HomeMineCheckUpdateClick(private val fragment: HomeMineFragment) :
    (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        //检测更新
        fragment.rxHttp(HomeMineCheckUpdateRequest(fragment)::invoke)
    }
}
