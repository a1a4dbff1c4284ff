/*
 * Plain-function form of View.setVisibility; false means GONE, not INVISIBLE.
 */
package com.video.liuhenewone.ext

import android.view.View

fun setVisibility(view: View, visible: Boolean) = view.setVisibility(visible)
