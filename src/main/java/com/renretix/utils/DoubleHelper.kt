package com.renretix.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Money amounts as the screens show them: rounded half up to two decimals, and whole amounts
 * without decimals.
 */
object DoubleHelper {

    private const val WHOLE_FORMAT = "%.0f"
    private const val TWO_DECIMALS_FORMAT = "%.2f"

    @JvmStatic
    fun getDoubleWithTwoDecimals(value: Double?): Double =
        BigDecimal.valueOf(value ?: 0.0).setScale(2, RoundingMode.HALF_UP).toDouble()

    /**
     * The format for String.format: "%.0f" for a whole amount, "%.2f" otherwise (10.0 shows "10",
     * 10.5 shows "10.50").
     */
    @JvmStatic
    fun getDecimalFormatString(value: Double?): String {
        val rounded = getDoubleWithTwoDecimals(value)
        return if (rounded % 1.0 == 0.0) WHOLE_FORMAT else TWO_DECIMALS_FORMAT
    }

    @JvmStatic
    fun getDoubleWithTwoDecimalsString(value: Double?): String {
        val rounded = getDoubleWithTwoDecimals(value)
        return String.format(Locale.US, getDecimalFormatString(rounded), rounded)
    }

    @JvmStatic
    fun doubleToStringWithTwoDecimals(value: Double?): String =
        String.format(Locale.US, TWO_DECIMALS_FORMAT, getDoubleWithTwoDecimals(value))
}
