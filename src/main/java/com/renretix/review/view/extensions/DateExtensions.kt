package com.renretix.review.view.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The current time as the survey service stores answer times, in UTC
 * ("yyyy-MM-dd'T'HH:mm:ss'Z'").
 */
fun createDateCurrentDate(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
