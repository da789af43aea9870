package com.renretix.models.models.payment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object CreditCardUtil {
    private const val DATE_FORMAT_RAVELIN = "yyyy-MM-dd'T'HH:mm:ss" //$NON-NLS-1$

    @JvmStatic
    fun getCardFromList(card: CreditCard, cards: List<CreditCard>): CreditCard? {
        for (c in cards) {
            if (c == card) {
                return c
            }
        }
        return null
    }

    @JvmStatic
    fun getExpirationMonth(expirationMonth: String?): Int? {
        // A null month gives null; non-numeric input throws NumberFormatException.
        return expirationMonth?.toInt()
    }

    @JvmStatic
    fun getOrGenerateExpirationYear(year: String?): Int? {
        var mYear = year ?: return null
        // Years not four digits long get the current century prefixed to their last two digits,
        // e.g. "27" in 2024 becomes 2027 and "7" becomes 2007. A null year gives null.
        if (mYear.length != 4) {
            val currentYear = Calendar.getInstance()[Calendar.YEAR].toString()
            val currentCentury = currentYear.substring(0, 2)
            mYear = currentCentury + mYear.takeLast(2).padStart(2, '0')
        }
        return mYear.toInt()
    }

    fun convertDateInMilliseconds(createdAt: String?): Long {
        // The pattern has no zone, so parsing uses the default time zone; unparseable input yields
        // 0.
        val format = SimpleDateFormat(DATE_FORMAT_RAVELIN)
        return try {
            val mDate = format.parse(createdAt ?: "")
            mDate.time
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

}
