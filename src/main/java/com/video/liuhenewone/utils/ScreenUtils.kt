/*
 * Converts dp to rounded pixels; a null context assumes density 1.
 */
package com.video.liuhenewone.utils

import android.content.Context

object ScreenUtils {
    fun dip2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()
}
