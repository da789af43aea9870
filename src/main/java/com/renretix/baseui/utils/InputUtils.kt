package com.renretix.baseui.utils

import android.widget.EditText

/**
 * Reading and formatting what the user types.
 */
object InputUtils {

    private const val AMERICAN_EXPRESS = "AMERICAN_EXPRESS"
    private const val DINERS = "DINERS"
    private val AMEX_GROUPS = intArrayOf(4, 6, 5)
    private val DINERS_GROUPS = intArrayOf(4, 6, 4)
    private val DEFAULT_GROUPS = intArrayOf(4, 4, 4, 4, 3)

    /**
     * The field's text without leading or trailing blanks; an empty field gives "".
     */
    @JvmStatic
    fun getText(editText: EditText?): String = editText?.text?.toString()?.trim().orEmpty()

    /**
     * The card number's digits grouped as the brand prints them (American Express 4-6-5, Diners 4-6-4, others
     * in fours), the groups separated by a space.
     */
    @JvmStatic
    fun defaultCreditCardFormat(number: String, type: String?): String {
        val digits = number.filter { it.isDigit() }
        val groups = when (type) {
            AMERICAN_EXPRESS -> AMEX_GROUPS
            DINERS -> DINERS_GROUPS
            else -> DEFAULT_GROUPS
        }
        val formatted = StringBuilder()
        var start = 0
        for (size in groups) {
            if (start >= digits.length) break
            val end = minOf(start + size, digits.length)
            if (formatted.isNotEmpty()) formatted.append(' ')
            formatted.append(digits, start, end)
            start = end
        }
        if (start < digits.length) formatted.append(' ').append(digits.substring(start))
        return formatted.toString()
    }
}
