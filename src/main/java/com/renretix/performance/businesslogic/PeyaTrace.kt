/*
 * Callers time a span of work by pairing start and stop around it, label it with string attributes
 * keyed by name, and keep named long counters that can be set, increased or read back.
 */
package com.renretix.performance.businesslogic

/**
 * A timed trace with attributes and counters.
 */
interface PeyaTrace {
    fun start()
    fun stop()
    fun putAttribute(attribute: String, value: String)
    fun removeAttribute(attribute: String)
    fun getAttributes(): Map<String, String>
    fun getAttribute(attribute: String): String?
    fun putMetric(metricName: String, value: Long)
    fun incrementMetric(metricName: String, incrementBy: Long)
    fun getLongMetric(metricName: String): Long
}
