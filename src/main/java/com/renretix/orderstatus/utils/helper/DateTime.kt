package com.renretix.orderstatus.utils.helper

/**
 * The clock the screen timers read.
 */
interface DateTime {
    fun currentTimeMillis(): Long
}
