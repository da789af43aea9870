/*
 * Formats doubles through DecimalFormat with explicit separators. Null becomes 0.0.
 */
package com.renretix.commons.util.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double?.toNotNullable(): Double = this ?: 0.00

/**
 * Formats with two decimals and drops ".00" when asked: 3.0 gives "3", and 3.5 gives "3.50". The
 * split uses the same separator that was written.
 */
fun Double.withHundredths(excludeRoundNumber: Boolean = true, separator: Char = '.'): String =
    this.toFormatted(HUNDREDTHS, separator)
        .let { if (excludeRoundNumber && it.split(separator)[1] == "00") it.split(separator)[0] else it }

fun Double.toFormatted(
    format: String,
    decimalSeparator: Char = DECIMAL_SEPARATOR,
    groupSeparator: Char = GROUP_SEPARATOR,
    locale: Locale = Locale.ENGLISH
): String =
    DecimalFormat(format)
        .apply { decimalFormatSymbols = DecimalFormatSymbols(locale).apply {
            this.decimalSeparator = decimalSeparator
            this.groupingSeparator = groupSeparator
        }
    }.format(this)

/**
 * The ${'$'} template gives a literal dollar prefix; "##.##" drops trailing zeros, so 5.5 gives
 * "$5.5".
 */
fun Double.toCurrencyFormat(): String = DecimalFormat("${'$'}##.##").format(this)

private const val HUNDREDTHS = "0.00"

private const val DECIMAL_SEPARATOR = ','

private const val GROUP_SEPARATOR = ' '
