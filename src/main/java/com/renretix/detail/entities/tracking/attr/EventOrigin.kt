package com.renretix.detail.entities.tracking.attr

import com.renretix.models.extensions.orNoSet

/**
 * Where an add-to-cart started; value is what the event reports.
 */
enum class EventOrigin(val value: String)

/**
 * A missing origin is reported as "(not set)".
 */
fun EventOrigin?.orNoSet(): String = this?.value.orNoSet()
