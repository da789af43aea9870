/*
 * Formats and compares java.util.Date values. Each formatter builds a new SimpleDateFormat with
 * the default locale, so month and weekday names follow the device language. The diff helpers and
 * toElapsedTime work on raw millisecond differences.
 */
package com.renretix.commons.util.extensions

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun Date.toFormattedDateString(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

fun Date.toIso8601Date(): String =
    SimpleDateFormat(ISO_8601_DATE_FORMAT, Locale.getDefault()).format(this)

/**
 * Subtracts other from the receiver, so the result is negative when the receiver is earlier; it
 * truncates toward zero, so 90 seconds gives 1.
 */
fun Date.getDiffInMinutes(other: Date) =
    TimeUnit.MILLISECONDS.toMinutes(time - other.time).toInt()

fun Date.getDiffInSeconds(other: Date) =
    TimeUnit.MILLISECONDS.toSeconds(time - other.time).toInt()

fun Date.getTrackingTime(): String =
    SimpleDateFormat(ANALYTICS_DATE_FORMAT, Locale.getDefault()).format(this)

fun Date.toTime(): String = SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(this)

private const val UNIT_TIME = 60
private const val SECOND_IN_MILLIS = 1000
/**
 * 60 × 1000 = 60,000 ms per minute, and 60 × 60,000 = 3,600,000 ms per hour.
 */
private const val MINUTE_IN_MILLIS = UNIT_TIME * SECOND_IN_MILLIS
private const val HOUR_IN_MILLIS = UNIT_TIME * MINUTE_IN_MILLIS

/**
 * Measures the time from this date to now as whole hours and leftover minutes. For example, 3 h 25
 * min 40 s gives "03:25". Past 99 hours the hours show more digits, and a future date gives
 * negative numbers.
 */
fun Date.toElapsedTime(): String {
    val millis = Date().time - time
    val horas = TimeUnit.MILLISECONDS.toHours(millis)
    val minutos = TimeUnit.MILLISECONDS.toMinutes(millis - HOUR_IN_MILLIS * horas)
    return String.format(ELAPSED_TIME_FORMAT, horas) + ":" + String.format(
        ELAPSED_TIME_FORMAT,
        minutos
    )
}

fun Date.toMinutes(): String = SimpleDateFormat(MINUTES_FORMAT, Locale.getDefault()).format(this)

@RequiresApi(Build.VERSION_CODES.N)
fun Date.toDayOfWeek(): String = SimpleDateFormat(DAY_OF_WEEK_FORMAT, Locale.getDefault()).format(this)

private const val TIME_FORMAT = "HH:mm"
private const val MINUTES_FORMAT = "mm"
private const val DAY_OF_WEEK_FORMAT = "EEEE"
private const val ISO_8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
private const val ANALYTICS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
private const val ELAPSED_TIME_FORMAT = "%02d"
