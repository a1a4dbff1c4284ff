/*
 * A no-op action, so invoking it does nothing.
 */
package com.video.liuhenewone.ui.homeMine

internal object HomeMineLoginAction : () -> Unit {
    override fun invoke() {
    }
}
