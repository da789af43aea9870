/*
 * Reads System.currentTimeMillis on each call, so results follow device clock changes.
 */
package com.renretix.search.suggestions.infrastructure

import java.util.Date

/** The device's clock. */
class AndroidClock : Clock {
    override fun now(): Date = Date(System.currentTimeMillis())
}
