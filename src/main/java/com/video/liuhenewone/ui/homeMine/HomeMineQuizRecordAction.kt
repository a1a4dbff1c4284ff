/*
 * Opens PanningQuizRecordActivity from the mine page and passes no argument.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.panning.sixGuess.PanningQuizRecordActivity

internal class HomeMineQuizRecordAction(private val fragment: HomeMineFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.goTo(PanningQuizRecordActivity::class.java)
    }
}
