/*
 * Records the epoch time in seconds once, at construction, and returns that same string on every
 * call.
 */
package com.renretix.servicecore.internal.interceptors.header

import java.util.concurrent.TimeUnit

class TimeStampHeader {

    private val firstTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()

    fun getTimeStamp(): String = firstTime
}
