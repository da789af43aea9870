package com.renretix.checkout.businesslogic.tracking

/**
 * Reads the tracking data the web checkout sends (its JSON) into an event's properties: the same
 * handler the courier's web form uses.
 */
typealias MWebTrackingHandler = com.renretix.courier.businesslogic.tracking.MWebTrackingHandler
