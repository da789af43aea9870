package com.renretix.location_core.utils

/**
 * The clock the address expirations are measured with.
 */
interface SystemDateTime {
    /** Milliseconds since the epoch. */
    fun now(): Long
}

class SystemDateTimeImpl : SystemDateTime {
    override fun now(): Long = System.currentTimeMillis()
}
