/*
 * Mirrors a trace's start and stop as New Relic interactions named after the trace, doing nothing
 * while the agent is not started.
 */
package com.renretix.performance.businesslogic

import com.newrelic.agent.android.NewRelic

abstract class BaseTrace(
    private val traceName: String
) : PeyaTrace {
    override fun start() {
        if (NewRelic.isStarted()) {
            NewRelic.startInteraction(traceName)
        }
    }

    override fun stop() {
        if (NewRelic.isStarted()) {
            NewRelic.endInteraction(traceName)
        }
    }
}
