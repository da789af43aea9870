package com.renretix.routing.businesslogic.legacy.events

/**
 * A navigation of the legacy handler: [code] names the target, [data] carries what it needs.
 */
data class LegacyRoutingEvent<T>(val code: Int, val data: T? = null)
