/*
 * Suspending step of sign-in that collects UserApi.signIn() into HomeMineSignInCollector, so each
 * emitted message is toasted and the user is refreshed.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.api.UserApi
import kotlinx.coroutines.CoroutineScope

internal class HomeMineSignInRequest(private val fragment: HomeMineFragment) {
    suspend fun invoke(it: CoroutineScope) {
        UserApi.signIn().collect(HomeMineSignInCollector(fragment))
    }
}
