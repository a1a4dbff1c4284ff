/*
 * Counts down in one-second ticks, writing the remaining hours, minutes and seconds into the
 * fragment's fields and showing them as hh:mm:ss in tvZhiTime. When time runs out it calls the
 * fragment's refresh.
 */
package com.video.liuhenewone.ui.homePage

import android.os.CountDownTimer

class HomeCountdownTimer(
    millisInFuture: Long,
    private val fragment: HomeFragment
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        fragment.refresh()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Hours are not wrapped, so 30 hours shows as 30. For example, 3,725,000 ms is 3725 s,
        // which gives hour 1, minute 2 and second 5, shown as 01:02:05.
        fragment.hour = millisUntilFinished / 1000 / 60 / 60
        fragment.minute = millisUntilFinished / 1000 / 60 % 60
        fragment.second = millisUntilFinished / 1000 % 60

        // Pad single-digit parts with a leading zero for the hh:mm:ss display
        if (fragment.hour!! < 10) {
            fragment.ahour = "0" + fragment.hour
            // Parsing the padded text gives back the same number, so the numeric fields stay
            // unpadded and only the ahour, aminute and asecond strings carry the zero.
            fragment.hour = fragment.ahour!!.toLong()
            if (fragment.minute!! < 10) {
                fragment.aminute = "0" + fragment.minute
                fragment.minute = fragment.aminute!!.toLong()
                if (fragment.second!! < 10) {
                    fragment.asecond = "0" + fragment.second
                    fragment.second = fragment.asecond!!.toLong()
                    fragment.binding?.tvZhiTime?.setText("${fragment.ahour}:${fragment.aminute}:${fragment.asecond}")
                } else {
                    fragment.binding?.tvZhiTime?.setText("${fragment.ahour}:${fragment.aminute}:${fragment.second}")
                }
            } else {
                if (fragment.second!! < 10) {
                    val second = fragment.second
                    // On this path the padded seconds exist only in the label text, and asecond
                    // keeps its earlier value.
                    fragment.second = "0$second".toLong()
                    fragment.binding?.tvZhiTime?.setText("${fragment.ahour}:${fragment.minute}:${"0$second"}")
                } else {
                    fragment.binding?.tvZhiTime?.setText("${fragment.ahour}:${fragment.minute}:${fragment.second}")
                }
            }
        } else {
            // With two or more hour digits, the hour prints as its plain number and only minutes
            // and seconds get padded.
            if (fragment.minute!! < 10) {
                fragment.aminute = "0" + fragment.minute
                fragment.minute = fragment.aminute!!.toLong()
                if (fragment.second!! < 10) {
                    fragment.asecond = "0" + fragment.second
                    fragment.second = fragment.asecond!!.toLong()
                    fragment.binding?.tvZhiTime?.setText("${fragment.hour}:${fragment.aminute}:${fragment.asecond}")
                } else {
                    fragment.binding?.tvZhiTime?.setText("${fragment.hour}:${fragment.aminute}:${fragment.second}")
                }
            } else {
                if (fragment.second!! < 10) {
                    val second = fragment.second
                    fragment.second = "0$second".toLong()
                    fragment.binding?.tvZhiTime?.setText("${fragment.hour}:${fragment.minute}:${"0$second"}")
                } else {
                    fragment.binding?.tvZhiTime?.setText("${fragment.hour}:${fragment.minute}:${fragment.second}")
                }
            }
        }

    }

}
