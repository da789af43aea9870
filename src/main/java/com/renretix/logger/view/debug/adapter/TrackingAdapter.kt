/*
 * Shows logged tracking events with their validity as the status; taps go to an optional listener.
 */
package com.renretix.logger.view.debug.adapter

import android.content.Context
import com.renretix.logger.R
import com.renretix.logger.businesslogic.entities.EventTracking
import com.renretix.logger.view.debug.adapter.callback.TrackingItemClickListener

/** Logged tracking events: whether the validation service found them valid. */
class TrackingAdapter(context: Context) : EventAdapter<EventTracking>(context) {

    private var itemClickListener: TrackingItemClickListener? = null

    fun setItemClickListener(listener: TrackingItemClickListener) {
        itemClickListener = listener
    }

    /**
     * valid true shows VALID in blue and false shows INVALID in red; null gives no status, so the
     * row hides its label.
     */
    override fun status(event: EventTracking): Pair<String, Int>? = when (event.valid) {
        true -> "VALID" to R.color.logger_blue
        false -> "INVALID" to R.color.logger_red
        null -> null
    }

    override fun onItemClick(event: EventTracking) {
        itemClickListener?.onItemClick(event)
    }
}
