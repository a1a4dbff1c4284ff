/*
 * Shows the lottery notice. The llNotice row is visible only for non-empty content and mtvView
 * shows that content, and both steps are skipped while binding is null.
 */
package com.video.liuhenewone.ui.homePage

import com.video.liuhenewone.bean.IndexScouring
import com.video.liuhenewone.ext.setVisibility
import com.video.liuhenewone.ext.toNoNullString
import kotlinx.coroutines.flow.FlowCollector

internal class HomeLotteryNoticeCollector(
    private val fragment: HomeFragment
) : FlowCollector<IndexScouring> {
    override suspend fun emit(value: IndexScouring) {
        fragment.binding?.llNotice?.setVisibility(!value.content.isNullOrEmpty())
        fragment.binding?.mtvView?.text = value.content.toNoNullString()
    }
}
