/*
 * Parses, reformats and compares schedule times held as strings, reducing them to HH:mm:ss before
 * comparing. Each helper builds its own SimpleDateFormat and turns any parse or format exception
 * into a fallback value: the input, false, or an empty string.
 */
package com.renretix.cart.service.implementation.session.utils

import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.RestaurantSchedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.String

/**
 * A full timestamp in the given format comes back as only its time part, such as 09:30:00.
 * Unparseable input is returned unchanged.
 */
internal fun String.transformScheduleTime(format: String = DATE_PATTERN): String {
    val dateFormat = SimpleDateFormat(format)
    val hourFormat = SimpleDateFormat(TIME_PATTERN)

    return try {
        hourFormat.format(dateFormat.parse(this))
    } catch (e: Exception) {
        this
    }
}

/**
 * Checks whether currentTime falls before the receiver's time. The receiver's time is pushed one
 * day later when the schedule start is after it, as in an overnight window. With start 22:00:00
 * and receiver 02:00:00, the limit becomes 02:00:00 next day, so 23:00:00 gives true.
 */
internal fun String.compareScheduleTime(currentTime: String, shopSchedule: RestaurantSchedule): Boolean {
    val dateFormat = SimpleDateFormat(TIME_PATTERN)

    return try {
        val startTime = dateFormat.parse(shopSchedule.start.transformScheduleTime())
        val openTime = dateFormat.parse(this)
        val serverTime = dateFormat.parse(currentTime)
        val calendarFinish = Calendar.getInstance()
        calendarFinish.time = openTime

        if (startTime.after(openTime)) {
            calendarFinish.add(Calendar.DAY_OF_WEEK, 1)
        }

        serverTime.before(calendarFinish.time)
    } catch (e: Exception) {
        false
    }
}

internal fun String.compareScheduleSuggestedTime(currentTime: String): Boolean {
    val dateFormat = SimpleDateFormat(TIME_PATTERN)

    return try {
        val suggestedStartTime = dateFormat.parse(this)
        val suggestedFinishTime = dateFormat.parse(currentTime)
        val calendarFinish = Calendar.getInstance()
        calendarFinish.time = suggestedFinishTime

        // When the receiver is earlier, the limit becomes receiver plus one day, which any
        // same-day currentTime is before. Otherwise the limit is currentTime itself, and before()
        // on itself is false. So 08:00:00 against 09:00:00 gives true, while equal or later
        // receivers give false.
        if (suggestedStartTime.before(suggestedFinishTime)) {
            calendarFinish.time = suggestedStartTime
            calendarFinish.add(Calendar.DAY_OF_WEEK, 1)
        }

        suggestedFinishTime.before(calendarFinish.time)
    } catch (e: Exception) {
        false
    }
}

internal fun Calendar.transformToTime(): String {
    val dateFormat = SimpleDateFormat(TIME_PATTERN)

    return try {
        dateFormat.format(this.time)
    } catch (e: Exception) {
        String.empty()
    }
}

/**
 * A single d also parses two-digit days.
 */
private const val DATE_PATTERN = "yyyy-MM-d'T'HH:mm:ss"
private const val TIME_PATTERN = "HH:mm:ss"
