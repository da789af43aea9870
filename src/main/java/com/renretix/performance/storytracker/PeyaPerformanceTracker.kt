/*
 * Implements PerformanceTracker with PeyaPerformance traces kept by name, so endTrace and
 * cancelTrace find the trace startTrace opened.
 */
package com.renretix.performance.storytracker

import com.renretix.performance.PeyaPerformance
import com.renretix.performance.businesslogic.PeyaTrace

class PeyaPerformanceTracker : PerformanceTracker {

    private val activeTraces: MutableMap<String, PeyaTrace> = mutableMapOf()

    override fun startTrace(name: String) {
        val trace = PeyaPerformance.newTrace(name)
        // Starting a name that is already active replaces its earlier entry.
        activeTraces[name] = trace
        trace.start()
    }

    override fun endTrace(name: String, dueTime: Long) {
        // An unknown or cancelled name makes this a no-op; otherwise dueTime is recorded before
        // stopping.
        activeTraces[name]?.apply {
            putMetric("dueTime", dueTime)
            stop()
        }
    }

    override fun cancelTrace(name: String) {
        activeTraces.remove(name)
    }
}
