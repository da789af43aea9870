/*
 * Event subtype adding nullable metric and attribute maps and a time value.
 */
package com.renretix.logger.businesslogic.entities

class EventPerformanceTrace : Event() {

    var metrics: Map<String, Long>? = null
    var attributes: Map<String, String>? = null
    var time: Long? = null
}
