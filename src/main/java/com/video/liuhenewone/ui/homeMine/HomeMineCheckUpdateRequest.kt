/*
 * Fetches the app edition flow from HomeApi and routes each value to HomeMineAppEditionCollector,
 * which picks the dialog.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.api.HomeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class HomeMineCheckUpdateRequest(private val fragment: HomeMineFragment) {
    suspend fun invoke(it: CoroutineScope) {
        // collectLatest cancels a handler that is still running when a newer edition arrives.
        HomeApi.getAppEdition()
            .collectLatest(HomeMineAppEditionCollector(fragment)::invoke)
    }
}
