/*
 * Leaves height px below each item and paints a line of color in that gap, across the list's width
 * inside its padding.
 */
package com.video.liuhenewone.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A [height] px line of [color] under each item of a list. */
class RecycleViewDivider(
    context: Context,
    private val orientation: Int,
    private val height: Int,
    color: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Anti-aliased paint that holds the line colour.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    /**
     * Draws under the children that are currently laid out. For example, a child whose bottom is
     * 200 with height 2 gets a line filling y 200 to 202.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
