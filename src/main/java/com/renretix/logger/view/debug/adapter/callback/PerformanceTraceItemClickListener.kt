package com.renretix.logger.view.debug.adapter.callback

import com.renretix.logger.businesslogic.entities.EventPerformanceTrace

/** A tap on a logged performance trace. */
interface PerformanceTraceItemClickListener {
    fun onItemClick(eventPerformanceTrace: EventPerformanceTrace)
}
