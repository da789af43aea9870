/*
 * Times a named operation in two places at once: as a New Relic interaction through BaseTrace and
 * as a Firebase Performance trace with the same name. Attributes and metrics go only to the
 * Firebase trace.
 */
package com.renretix.performance.businesslogic

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance

class Trace(traceName: String) : BaseTrace(traceName) {
    /**
     * Created when the object is built; start and stop run the New Relic step before the Firebase
     * one.
     */
    private val trace = Firebase.performance.newTrace(traceName)

    override fun stop() {
        super.stop()
        trace.stop()
    }

    override fun start() {
        super.start()
        trace.start()
    }

    override fun putAttribute(attribute: String, value: String) {
        trace.putAttribute(attribute, value)
    }

    override fun removeAttribute(attribute: String) {
        trace.removeAttribute(attribute)
    }

    override fun getAttributes(): Map<String, String> = trace.attributes

    override fun getAttribute(attribute: String): String? = trace.getAttribute(attribute)

    override fun putMetric(metricName: String, value: Long) {
        trace.putMetric(metricName, value)
    }

    override fun incrementMetric(metricName: String, incrementBy: Long) {
        trace.incrementMetric(metricName, incrementBy)
    }

    override fun getLongMetric(metricName: String): Long = trace.getLongMetric(metricName)
}
