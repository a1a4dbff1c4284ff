package com.video.liuhenewone.ui.homeMine

/**
 * A stateless callback; invoking it does nothing.
 */
internal object HomeMineFragmentInitView1_5_1 : () -> Unit {
    override fun invoke() {
    }
}
