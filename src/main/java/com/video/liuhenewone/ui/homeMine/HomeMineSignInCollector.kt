/*
 * Takes each sign-in result string, shows it as a toast, then refreshes the shown user through
 * setUser.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ext.toNoNullString
import kotlinx.coroutines.flow.FlowCollector

internal class HomeMineSignInCollector(private val fragment: HomeMineFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.showToast(value.toNoNullString())
        fragment.setUser()
    }
}
