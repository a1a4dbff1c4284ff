package com.video.liuhenewone.ext

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Runs [click] on a tap, ignoring further taps within [time] ms of the last handled one. */
fun <T : View> T.clickWithTrigger(time: Long = 600, click: (T) -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= time) {
            last = now
            click(this)
        }
    }
}

fun <T : View> T.clickWithTrigger(action: (T) -> Unit) = clickWithTrigger(click = action)

fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.dpF(value: Float): Float = value * resources.displayMetrics.density

/** Hands the list's touches to [view], so a tap on the list acts as a tap on [view]. */
fun RecyclerView.setNotTouchListener(view: View) {
    setOnTouchListener { _, event -> view.onTouchEvent(event) }
}
