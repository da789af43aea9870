/*
 * Converts date strings from one SimpleDateFormat pattern to another, and formats or parses Date
 * objects. Each method builds new formatters on every call, so no formatter state is shared
 * between calls. Parse failures are printed and then returned as an empty string or null instead
 * of being thrown. The pattern constants are meant to be passed in as the format arguments.
 */
package com.renretix.models.utils

import com.renretix.models.extensions.empty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateFormatter {

    const val TIME_FORMAT = "HH:mm"
    const val DATE_FORMAT = "dd/MM/yyyy"
    const val WIDGET_FORMAT = "dd/MM/yy"
    const val ORDER_FORMAT = "dd/MM/yy, HH:mm"
    /**
     * The T and Z are quoted literals, so Z is matched as text and not read as a zone offset;
     * getTime pairs this pattern with UTC to fix the zone.
     */
    const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val MONTH_NAME_FORMAT = "MMMM"

    /**
     * [formatDate(String, String, String)] receives a [date] string and parses it
     * from [inputFormat] to [outputFormat]
     **/
    @JvmStatic
    fun formatDate(date: String, inputFormat: String, outputFormat: String): String {
        // Both formatters use the device default locale, which sets the month and day names
        // produced by text patterns such as MMMM.
        val inputDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
        val outputDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
        val parsedDate = try {
            inputDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
        return outputDateFormat.format(parsedDate)
    }

    @JvmStatic
    fun formatStrDate(strDate: String, currentFormat: String, newFormat: String): String {
        // Without an explicit locale these formatters use the default locale, as formatDate does.
        val inputDateFormat = SimpleDateFormat(currentFormat)
        val outputDateFormat = SimpleDateFormat(newFormat)
        val date = try {
            inputDateFormat.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            return String.empty()
        }
        // In Kotlin parse returns a nullable Date, so a null result also falls through to the
        // empty string.
        date?.let {
            return outputDateFormat.format(date)
        }
        return String.empty()
    }

    /**
     * [formatStringDate(Date, String)] receives a [Date] and formats it to a string using the Spanish locale.
     */
    @JvmStatic
    fun formatStringDate(date: Date?, format: String): String {
        // The Spanish language tag makes text fields such as MMMM give Spanish month names
        // whatever the device locale is; a null date gives an empty string.
        val formatter = SimpleDateFormat(format, Locale.forLanguageTag("ES"))
        return date?.let { formatter.format(it) } ?: String.empty()
    }

    /**
     * [getTime(strDate: String)] receives a [strDate] string with this format "yyyy-MM-dd'T'HH:mm:ss'Z'"
     * and returns a [String] representing the time with this format "hh:mm"
     */
    @JvmStatic
    fun getTime(strDate: String): String {
        val saveFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // The input is read as UTC, but displayFormat uses the device zone, so the time shown is
        // converted. On a device set to UTC, "2020-01-01T15:30:00Z" becomes "03:30", because hh is
        // a 12-hour field and no AM/PM marker is printed.
        saveFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date: Date? = try {
            saveFormat.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        val displayFormat = SimpleDateFormat("hh:mm")
        return date?.let { displayFormat.format(it) } ?: String.empty()
    }

    @JvmStatic
    fun stringToDate(date: String, format: String): Date? {
        // Unlike the other methods, this returns the parsed Date and gives null when parsing
        // fails.
        val inputDateFormat = SimpleDateFormat(format)
        return try {
            inputDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }
}
