/*
 * Serializable base for event records, carrying identity, timing, repeat counters and an optional
 * session.
 */
package com.renretix.logger.businesslogic.entities

import java.io.Serializable
import java.util.Date

abstract class Event() : Serializable {

    var id: Long? = null
    var name: String? = null
    var module: String? = null
    var date: Date? = null
    var times: Int = 1
    var tempTimes: Int = 1
    var session: Session? = null

    fun containsName(otherName: String): Boolean {
        // A null name makes this return true for any query; an empty query matches any non-null
        // name.
        return name?.contains(otherName, ignoreCase = true) ?: true
    }
}
