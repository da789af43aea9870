package com.renretix.detail.businesslogic.tracking.dsl

/**
 * Marks the tracking event builders, so a nested block can't call the outer builder by mistake.
 */
@DslMarker
annotation class EventDsl
