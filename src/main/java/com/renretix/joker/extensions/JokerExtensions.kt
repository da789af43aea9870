/*
 * Gives the epoch-millisecond time that a millisecond duration ends, counted from now.
 */
package com.renretix.joker.extensions

import java.util.Calendar
import java.util.Date

val Double.timestampFinish: Long
    get() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // toInt drops any fraction, so 1500.9 adds 1500 ms.
        calendar.add(Calendar.MILLISECOND, this.toInt())

        return calendar.timeInMillis
    }
