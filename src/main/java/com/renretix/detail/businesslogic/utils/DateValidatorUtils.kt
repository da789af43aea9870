/*
 * Checks whether a text is a real dd/MM/yyyy date. toDate parses it strictly and returns null when
 * parsing fails. validateString then accepts the date only if its year lies between 1900 and the
 * current year and the date is not later than now.
 */
package com.renretix.detail.businesslogic.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private const val MIN_YEAR = 1900
private const val FORMAT_DD_MM_YYYY = "dd/MM/yyyy"

class DateValidatorUtils {
    companion object {
        private fun toDate(
            dateAsString: String,
            format: String = FORMAT_DD_MM_YYYY,
        ): Date? {
            return try {
                SimpleDateFormat(format).apply {
                    // Strict parsing rejects impossible dates such as 31/02/2020 instead of
                    // rolling them over into March.
                    isLenient = false
                }.parse(dateAsString)
            } catch (e: ParseException) {
                null
            }
        }

        fun validateString(dateStr: String): Boolean {
            var result = false
            try {
                val calendar = Calendar.getInstance()
                val date = toDate(dateStr)
                if (date != null) {
                    calendar.time = date
                    val year = calendar.get(Calendar.YEAR)
                    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                    val isValidYear = year in MIN_YEAR..currentYear
                    // True when the parsed midnight is at or before the current instant, so today
                    // passes and tomorrow fails.
                    val isFuture = date.time <= Date().time
                    result = isValidYear && isFuture
                }
            } catch (e: ParseException) {
                // Do nothing.
            }
            return result
        }
    }
}
