/*
 * Provides null-tolerant string helpers, where null becomes "", and parses strings into dates.
 */
package com.renretix.commons.util.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

fun String?.toNotNullable() = this ?: ""

fun String?.equalsIgnoreCase(other: String?) = equals(other = other, ignoreCase = true)

/**
 * Returns the text before the first space, the whole string if there is none, or "" for null.
 */
fun String?.firstWord(): String = toNotNullable().substringBefore(delimiter = " ")

/**
 * Null returns false. The regex is anchored at both ends, so find must match the whole trimmed
 * string; "555-123-4567" passes.
 */
fun String?.isValidPhone(): Boolean = this?.let {
    Pattern.compile(PHONE_REGEX).matcher(it).find()
} ?: false

fun String.toDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)
} catch (e: ParseException) {
    null
}

private const val PHONE_REGEX = "^\\s*(?:\\+?(\\d{1,3}))?([-. (]*(\\d{3})[-. )]*)?((\\d{3})[-. ]*(\\d{2,4})(?:[-.x ]*(\\d+))?)\\s*$"
