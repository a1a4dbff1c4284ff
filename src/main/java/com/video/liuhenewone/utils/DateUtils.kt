package com.video.liuhenewone.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Epoch seconds as "yyyy-MM-dd HH:mm"; anything that is not a number gives "". */
    fun stampToDate(seconds: String): String =
        seconds.toLongOrNull()?.let { dateToString(Date(it * 1000), "yyyy-MM-dd HH:mm") } ?: ""

    fun dateToString(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
