/*
 * Formats three moments as second-precision "yyyy-MM-dd HH:mm:ss" text in the default time zone:
 * now, the same time one calendar month back, and 23:59:59 of a given day.
 */
package com.garvarex.exchange.new_version.activity.asset

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Date bounds for the record filters, as "yyyy-MM-dd HH:mm:ss" text in the device's time zone. */
object CalendarUtils {
    /**
     * A new formatter is built on each call, and Locale.US keeps the digits ASCII.
     */
    private fun format(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(millis)

    /** Now. */
    @JvmStatic
    fun getCurrentTime(): String = format(System.currentTimeMillis())

    /** The same moment one month ago. */
    @JvmStatic
    fun getLastMonth(): String =
        format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis)

    /** The last second of the day that holds [millis]. */
    @JvmStatic
    fun getLastTimeforDay(millis: Long): String = format(Calendar.getInstance().apply {
        // Only the time fields change, so 1 Jan 10:15 becomes 1 Jan 23:59:59.
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 0)
    }.timeInMillis)
}
