package com.renretix.logger.view.debug.adapter.callback

import com.renretix.logger.businesslogic.entities.EventTracking

/** A tap on a logged tracking event. */
interface TrackingItemClickListener {
    fun onItemClick(eventTracking: EventTracking)
}
