/*
 * Validates a Dominican company number as nine digits whose last digit must equal a check digit
 * computed from the first eight by weighted sum modulo 11, and supplies country-specific error
 * messages.
 */
package com.renretix.utils.documentvalidate

import com.renretix.R

class DocumentValidateRepublicaDominicana : DocumentValidateStrategyInterface {

    private val LENGHT_MOD = 11

    override fun validate(document: String?): Boolean {
        val weights = intArrayOf(7, 9, 8, 6, 5, 4, 3, 2)

        // A null, blank or non-nine-character input fails before any digit parsing.
        if (document.isNullOrBlank() || document.length != 9) return false

        return try {
            val digits: IntArray =
                document.toCharArray().map {
                Character.getNumericValue(it)
            }.toIntArray()

            // getNumericValue gives -1 or -2 for characters that are not plain digits and values
            // above 9 for letters, so any of these rejects the document.
            if (digits.contains(-1) || digits.contains(-2) || digits.any { it > 9 }) return false

            var sum = 0
            // Only the first eight digits are weighted; the ninth is the check digit being
            // verified.
            for (i in 7 downTo 0) {
                sum += weights[i] * digits[i]
            }
            val remainder = sum % LENGHT_MOD
            // Example: for 101000007 the sum is 7 + 8 = 15, the remainder is 4, the digit is 11 -
            // 4 = 7, and the last digit matches.
            val digit = when (remainder) {
                0 -> 2
                1 -> 1
                else -> LENGHT_MOD - remainder
            }

            digit == digits[digits.size - 1]
        } catch (e: Exception) {
            false
        }
    }

    override fun getErrorValidationCompanyNumber(): Int {
        return R.string.billing_companynumber_validate_error_do
    }

    override fun getErrorValidationCompanyNumberEmpty(): Int {
        return R.string.billing_companynumber_empty_error_do
    }
}
