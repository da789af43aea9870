/*
 * Null becomes 0; toDate formats epoch milliseconds with the pattern, default locale and time
 * zone.
 */
package com.renretix.commons.util.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun Long?.toNotNullable(): Long = this ?: 0L

fun Long.toDate(pattern: String): String? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)
} catch (e: ParseException) {
    null
}
