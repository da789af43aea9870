/*
 * Date and time helpers for the help center survey logic: counting days between timestamps,
 * getting today's midnight, parsing dd/MM/yyyy dates and storing an opening time of day.
 * setOnlineHelpOpenHour records the current HH:mm:ss in onlineHelpOpenSurveyHour.
 * setTimeDiffFromOpen later compares the current time of day against it, so the setter must run
 * first.
 */
package com.renretix.helpcenter.utils

import com.renretix.commons.util.extensions.toDate
import com.renretix.commons.util.extensions.toFormattedDateString
import com.renretix.models.extensions.empty
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal object HelpCenterUtils {

    const val DAYS_VALUE = 86400000
    const val ZERO_VALUE = 0

    const val ZERO_VALUE_LONG:Long = 0

    var onlineHelpOpenSurveyHour: String = String.empty()

    /**
     * Shifts both instants by the default time zone offset, then divides by the milliseconds in a
     * day and truncates; timestamps 36 hours apart give 1.
     */
    fun getDaysDiff(start: Long, end: Long): Int =
        ((end + TimeZone.getDefault().getOffset(end) - start - TimeZone.getDefault().getOffset(start)) / DAYS_VALUE).toInt()

    fun getTodayDate(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, ZERO_VALUE)
        set(Calendar.MINUTE, ZERO_VALUE)
        set(Calendar.SECOND, ZERO_VALUE)
        set(Calendar.MILLISECOND, ZERO_VALUE)
    }.time

    fun parseDate(date: String) = date.toDate(Constants.FORMAT_DD_MM_YYYY)

    fun setOnlineHelpOpenHour() {
        onlineHelpOpenSurveyHour = Calendar.getInstance().time.toFormattedDateString(Constants.STANDARD_TIME_FORMAT)
    }

    // Seconds part of the time elapsed since the help center was opened
    fun setTimeDiffFromOpen(): String? = ((Calendar.getInstance().time.toFormattedDateString(Constants.STANDARD_TIME_FORMAT)
        .toDate(Constants.STANDARD_TIME_FORMAT)?.time
        ?.minus(onlineHelpOpenSurveyHour.toDate(Constants.STANDARD_TIME_FORMAT)?.time
            ?: ZERO_VALUE_LONG)
        ?: ZERO_VALUE_LONG) / 1000 % 60).toString()
}
