package com.video.liuhenewone.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [horizontal] px right of and [vertical] px below each item as a clear gap. */
class GridDividerItemDecorationNew(
    private val horizontal: Int,
    private val vertical: Int,
    @Suppress("unused") private val color: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, horizontal, vertical)
    }
}
