package com.renretix.models.models.utils

import com.renretix.models.extensions.empty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Each method creates its own SimpleDateFormat per call, since that class keeps mutable parse
 * state.
 */
object DateFormatter {

    // server date format - date format sent by backend
    const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    //--- date formats used in app
    const val ORDER_FORMAT = "dd/MM/yy, HH:mm"
    const val DATE_FORMAT = "dd/MM/yyyy"
    const val WIDGET_FORMAT = "dd/MM/yy"
    const val TIME_FORMAT = "HH:mm"
    const val MONTH_NAME_FORMAT = "MMMM"

    /**
     * Method formats string date from one pattern to another
     *
     * @param date         date to format
     * @param inputFormat  date format to parse
     * @param outputFormat date format to return
     * @return string date with a specified format, or an empty string if parsing fails
     */
    @JvmStatic
    fun formatDate(date: String, inputFormat: String, outputFormat: String): String {
        // Both patterns use the device locale, and both use the default time zone, so "10:30" in
        // the input stays "10:30" in the output.
        val baseFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
        val targetFormat = SimpleDateFormat(outputFormat, Locale.getDefault())

        var formattedDate = ""
        try {
            // Only ParseException is caught; a string that does not match inputFormat yields the
            // empty string.
            formattedDate = targetFormat.format(baseFormat.parse(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formattedDate
    }

    /**
     * Method to change the format of a string date
     *
     * @param strDate       date to format
     * @param currentFormat pattern of the date received
     * @param newFormat     pattern to convert the date
     * @return string date
     */
    @JvmStatic
    fun formatStrDate(strDate: String, currentFormat: String, newFormat: String): String {
        // No locale is given, so the default locale applies; a parse failure returns an empty
        // string.
        val baseFormat = SimpleDateFormat(currentFormat)
        val targetFormat = SimpleDateFormat(newFormat)
        var dateToReturn: String? = null

        try {
            dateToReturn = targetFormat.format(baseFormat.parse(strDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return if (dateToReturn == null) String.empty() else dateToReturn
    }

    /**
     * Method format a Date object
     *
     * @return formated date
     */
    @JvmStatic
    fun formatStringDate(date: Date?, format: String): String {
        // The locale is fixed to Spanish, so MONTH_NAME_FORMAT gives Spanish month names on any
        // device.
        val formato = SimpleDateFormat(format, Locale.forLanguageTag("ES"))
        return if (date == null) String.empty() else formato.format(date)
    }

    /**
     * Method gets the time from a string date
     *
     * @param strDate date to format
     * @return time of the date in string format
     */
    @JvmStatic
    fun getTime(strDate: String): String {
        var date: Date? = null
        val baseFormat = SimpleDateFormat(SERVER_DATE_FORMAT)
        // 'Z' is a quoted literal, so UTC must be set explicitly; output uses the device zone,
        // e.g. 18:00 UTC at UTC−3 gives "03:00" with "hh".
        baseFormat.timeZone = TimeZone.getTimeZone("UTC")

        val targetFormat = SimpleDateFormat("hh:mm")

        try {
            date = baseFormat.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return if (date == null) String.empty() else targetFormat.format(date)
    }

    @JvmStatic
    fun stringToDate(date: String, format: String): Date? {
        // Stays null when the text does not match the format; the default time zone is used.
        var parsedDate: Date? = null
        val dateFormat = SimpleDateFormat(format)
        try {
            parsedDate = dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return parsedDate
    }

}
