/*
 * Reads the system wall clock in milliseconds since the epoch.
 */
package com.renretix.orderstatus.utils.helper

class DateTimeImpl : DateTime {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
}
