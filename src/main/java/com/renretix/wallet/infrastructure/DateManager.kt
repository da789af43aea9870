package com.renretix.wallet.infrastructure

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class DateManager {

    /**
     * Whole seconds, dropping milliseconds; every timestamp in this class is in seconds.
     */
    fun currentTimeSeconds() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    fun getFormattedDate(timestamp: Long): String {
        // Fixed es-ES locale keeps weekday and month names in Spanish on any device.
        val locale = Locale("es", "ES")

        // Seconds to milliseconds for Date, e.g. 86400 becomes 86400000.
        val date = Date(TimeUnit.SECONDS.toMillis(timestamp))
        val format = SimpleDateFormat(DATE_PATTERN, locale)

        return toUpperCase(format.format(date))
    }

    /**
     * Formats a timestamp as weekday with day and month, excluding the year.
     *
     * Uses the same locale (es-ES) and formatting logic as [getFormattedDate],
     * but omits the year.
     *
     * @param timestamp The timestamp in seconds to format
     * @return The formatted string with the weekday and the month capitalized
     */
    fun getFormattedDateWithoutYear(timestamp: Long): String {
        val locale = Locale("es", "ES")

        val date = Date(TimeUnit.SECONDS.toMillis(timestamp))
        val format = SimpleDateFormat(DATE_PATTERN_NO_YEAR, locale)

        return toUpperCase(format.format(date))
    }

    /**
     * Not a calendar week: true when the timestamp is less than seven days from now, before or
     * after.
     */
    fun isSameWeek(timestamp: Long) = isSameWeek(currentTimeSeconds(), timestamp)

    private fun isSameWeek(
        firstTimestamp: Long,
        secondTimestamp: Long
    ) = abs(firstTimestamp - secondTimestamp) < WEEK_SECONDS

    // Capitalizes the weekday and month words; every word is followed by a separator
    private fun toUpperCase(dateToChangeCapitals: String): String {

        var dateToChangeCapitalsBuilder = ""
        for ((i, word) in dateToChangeCapitals.split(
            DATE_SPLITTER
        ).withIndex()) {
            // In both patterns the weekday is token 0 and the month token 3, after the day and
            // "de".
            if (i == DAY_INDEX || i == MONTH_INDEX) {
                dateToChangeCapitalsBuilder += word.capitalize()
            } else {
                dateToChangeCapitalsBuilder += word
            }
            dateToChangeCapitalsBuilder += DATE_SPLITTER
        }
        return dateToChangeCapitalsBuilder

    }

    companion object {
        private const val DAY_INDEX = 0
        private const val MONTH_INDEX = 3
        private const val  DATE_SPLITTER = " "
        private const val DATE_PATTERN = "EEEE dd 'de' MMMM yyyy"
        private const val DATE_PATTERN_NO_YEAR = "EEEE dd 'de' MMMM"

        /**
         * 7 × 86400 seconds.
         */
        private const val WEEK_SECONDS = 604800
        const val DAY_SECONDS = 86400
    }
}
