/*
 * Extension helpers that parse and format dates and clock times with SimpleDateFormat. On failure
 * they return null, an empty string, the input or false instead of throwing. The two comparison
 * functions parse times of day as HH:mm:ss, which places them on the epoch date. They then check
 * whether the current time falls before a target that may be moved one day later.
 */
@file:JvmName("DatePatternKt")

package com.renretix.utils

import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.RestaurantSchedule
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

fun String.toDDMMYYYY(): Date? {
    return toDate()
}

fun String.toDate(format: String = "dd/MM/yyyy"): Date? {
    return try {
        var date: Date?
        SimpleDateFormat(format).apply { isLenient = false }.also {
            date = it.parse(this)
        }
        date
    } catch (e: ParseException) {
        null
    }
}

fun Calendar.transformToTime(): String {
    return try {
        SimpleDateFormat("HH:mm:ss").format(this.time)
    } catch (e: Exception) {
        String.empty()
    }
}

/**
 * Keeps only the time of day. A string that does not match the pattern is returned unchanged.
 */
fun String.transformScheduleTime(format: String = "yyyy-MM-d'T'HH:mm:ss"): String {
    val inputFormat = SimpleDateFormat(format)
    val outputFormat = SimpleDateFormat("HH:mm:ss")
    return try {
        val date = inputFormat.parse(this)
        outputFormat.format(date)
    } catch (e: Exception) {
        this
    }
}

/**
 * Returns whether currentTime is before the receiver time. When the shop's start is later in the
 * day than the receiver time, that time is treated as falling after midnight. Example: start
 * 20:00, receiver 01:00 and current 23:00 move the target to 01:00 the next day, so the result is
 * true.
 */
fun String.compareScheduleTime(currentTime: String, shopSchedule: RestaurantSchedule): Boolean {
    val presentFormat = SimpleDateFormat("HH:mm:ss")
    return try {
        val schedule = shopSchedule.start
        val start = presentFormat.parse(schedule.transformScheduleTime())
        val desiredTime = presentFormat.parse(this)
        val currentDate = presentFormat.parse(currentTime)
        val target = Calendar.getInstance().apply {
            time = desiredTime
            if (start.after(desiredTime)) {
                add(Calendar.DAY_OF_WEEK, 1)
            }
        }
        currentDate.before(target.time)
    } catch (e: Exception) {
        false
    }
}

fun String.compareScheduleSuggestedTime(currentTime: String): Boolean {
    val presentFormat = SimpleDateFormat("HH:mm:ss")
    return try {
        val desiredTime = presentFormat.parse(this)
        val currentDate = presentFormat.parse(currentTime)
        // The calendar keeps the present moment unless the desired time has already passed today
        val target = Calendar.getInstance().apply {
            // Example: desired 08:00 and current 22:00 move the target to 08:00 on the following
            // day, so the result is true.
            if (desiredTime.before(currentDate)) {
                time = desiredTime
                add(Calendar.DAY_OF_WEEK, 1)
            }
        }
        currentDate.before(target.time)
    } catch (e: Exception) {
        false
    }
}
