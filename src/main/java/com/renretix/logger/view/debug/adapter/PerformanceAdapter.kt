/*
 * Shows logged performance traces with their time as the status; taps go to an optional listener.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.EventPerformanceTrace
import com.renretix.logger.view.debug.adapter.callback.PerformanceTraceItemClickListener

/** Logged performance traces: their duration in milliseconds. */
class PerformanceAdapter(context: Context) : EventAdapter<EventPerformanceTrace>(context) {

    private var itemClickListener: PerformanceTraceItemClickListener? = null

    fun setItemClickListener(listener: PerformanceTraceItemClickListener) {
        itemClickListener = listener
    }

    /**
     * A time of 250 shows "250 ms" in black; a null time gives no status, so the row hides its
     * label.
     */
    override fun status(event: EventPerformanceTrace): Pair<String, Int>? =
        event.time?.let { "$it ms" to R.color.logger_black }

    override fun onItemClick(event: EventPerformanceTrace) {
        itemClickListener?.onItemClick(event)
    }
}
