package com.renretix.presenters.checkout.timerange

import java.util.Calendar

/**
 * Dates of the checkout's payment methods.
 */
class DateHelper {
    companion object {
        private const val YEAR_PREFIX = 2000

        /**
         * A card expiring "MM/yy" (or "MM/yyyy") is valid until the end of that month. An
         * expiration that can't be read counts as valid.
         */
        @JvmStatic
        fun isExpirationDateValid(expiration: String): Boolean {
            val parts = expiration.trim().split("/")
            val month = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: return true
            var year = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: return true
            if (year < 100) year += YEAR_PREFIX
            val now = Calendar.getInstance()
            val currentYear = now.get(Calendar.YEAR)
            val currentMonth = now.get(Calendar.MONTH) + 1
            return year > currentYear || (year == currentYear && month >= currentMonth)
        }
    }
}
