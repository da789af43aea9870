/*
 * Records a trace on the device: start stamps the clock, and stop measures elapsed milliseconds,
 * saves an EventPerformanceTrace through the repository and logs. Attributes and metrics live in
 * two maps that are attached to the saved event, while the HTTP setters only log their values. The
 * repository is optional and must be assigned before stop, or the event is built but not saved.
 */
package com.renretix.performance.businesslogic

import android.util.Log

import com.renretix.logger.businesslogic.entities.EventPerformanceTrace
import com.renretix.logger.businesslogic.repositories.EventPerformanceTraceRepository

import java.util.Calendar

class FakeTrace(private val traceName: String) : PeyaTrace, PeyaHttpMetric {
    /**
     * Stays 0 until start, so stop without start reports the current epoch time as the elapsed
     * time.
     */
    private var startTime: Long = 0
    private val metrics = mutableMapOf<String, Long>()
    private val attributesMap = mutableMapOf<String, String>()

    var eventPerformanceTraceRepository: EventPerformanceTraceRepository? = null

    override fun start() {
        startTime = System.currentTimeMillis()
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE started: $traceName, start time:$startTime")
    }

    override fun stop() {
        val attributeLog = if (attributesMap.isNotEmpty()) {
            "$FAKE_TRACE trace name: $traceName. Attributes: $attributesMap"
        } else {
            "$FAKE_TRACE trace name: $traceName"
        }
        val endTime = System.currentTimeMillis()
        // Milliseconds between start and stop, e.g. started at 1000 and stopped at 1250 gives 250;
        // calling stop again measures from the same start and saves another event.
        val executedTime = (endTime - startTime)
        saveTrace(executedTime)
        Log.d(PEYA_PERFORMANCE, "$attributeLog, end time:$endTime elapsed time:${executedTime}")
    }

    override fun putAttribute(attribute: String, value: String) {
        attributesMap[attribute] = value
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES added: attribute=$attribute, value=$value")
    }

    override fun getAttribute(attribute: String): String? {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES get attribute: attribute=$attribute")
        return attributesMap[attribute]
    }

    override fun removeAttribute(attribute: String) {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES removed: attribute=$attribute")
        attributesMap.remove(attribute)
    }

    override fun getAttributes(): Map<String, String> {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES get: attribute=$attributesMap")
        // Returns the live map, so later putAttribute or removeAttribute calls show through it.
        return attributesMap
    }

    override fun putMetric(metricName: String, value: Long) {
        metrics[metricName] = value
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $METRIC added: name=$metricName, value=$value")
    }

    override fun incrementMetric(metricName: String, incrementBy: Long) {
        // A missing metric counts as 0, so two increments of 3 give 6; the log below shows the
        // increment, not the new total.
        metrics[metricName] = (metrics[metricName] ?: 0L) + incrementBy
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $METRIC increment: name=$metricName, value=$incrementBy")
    }

    override fun getLongMetric(metricName: String): Long {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $METRIC get long: metricName=$metricName")
        // An unknown metric reads as -1 rather than 0.
        return metrics[metricName] ?: -1
    }

    override fun setHttpResponseCode(responseCode: Int) {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES set: responseCode=$responseCode")
    }

    override fun setRequestPayloadSize(bytes: Long) {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES set: requestPayloadSize=$bytes")
    }

    override fun setResponseContentType(contentType: String) {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES set: responseContentType=$contentType")
    }

    override fun setResponsePayloadSize(bytes: Long) {
        Log.d(PEYA_PERFORMANCE, "$FAKE_TRACE trace name: $traceName, $ATTRIBUTES set: responsePayloadSize=$bytes")
    }

    private fun saveTrace(executeTime: Long) {
        // The event is built even when no repository is set; only the save is skipped in that
        // case.
        EventPerformanceTrace().apply {
            this.name = traceName
            this.date = Calendar.getInstance().time
            this.time = executeTime
            this.attributes = attributesMap
            this.metrics = this@FakeTrace.metrics
            eventPerformanceTraceRepository?.savePerformanceTrace(this)
        }
    }

    companion object {
        const val PEYA_PERFORMANCE = "PeyaPerformance"
        const val FAKE_TRACE = "FakeTrace"
        const val ATTRIBUTES = "Attributes"
        const val METRIC = "Metric"
    }
}
