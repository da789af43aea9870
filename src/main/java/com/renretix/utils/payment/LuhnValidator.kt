package com.renretix.utils.payment

import com.renretix.models.extensions.empty

object LuhnValidator {
    /**
     * Check that the input has only digits and more than one of them.
     */
    private fun valid(input: String): Boolean {
        // Any non-digit, such as a dash, makes the number invalid. A single digit is rejected too.
        return !input.any { !it.isDigit() } && input.length > 1
    }

    /**
     * Calculate the Luhn checksum.
     */
    private fun checksum(input: String): Int {
        return addends(input).sum()
    }

    /**
     * Validate using the Luhn algorithm.
     */
    fun isValid(input: String): Boolean {
        // Only spaces are removed before validation.
        val checkedInput = input.replace(" ", String.empty())
        return if (valid(checkedInput)) checksum(checkedInput) % 10 == 0 else false
    }

    /**
     * Calculate the addends in the Luhn algorithm.
     */
    private fun addends(input: String): List<Int> {
        val digits = digits(input)
        // (length - index + 1) is even exactly when the digit sits at an odd position from the
        // right, so the rightmost digit is never doubled. For example, "79927398713" gives addends
        // summing to 70, which is valid.
        return digits.mapIndexed { index, value ->

            if ((input.length - index +1) % 2 == 0) {
                // Number is not at a doubled position.
                value
            } else {
                // Every second number counted from the right is doubled.
                if (value >= 5) {
                    // Numbers 5 to 9 are mapped to the values 1 to 9 once doubled
                    // if you subtract 9.
                    2 * value - 9
                } else { 2 * value }
            }
        }
    }

    /**
     * Convert a string to digits.
     */
    private fun digits(digitsInput: String): List<Int> {
        val digitsList = mutableListOf<Int>()
        for (i in digitsInput.indices) {
            digitsList.add(Character.getNumericValue(digitsInput[i]))
        }
        return digitsList
    }
}
