package com.renretix.detail.entities.tracking.event

/**
 * Product-detail tracking events; eventName is the name the event is sent under.
 */
enum class DetailEvents(val eventName: String) {
    ADD_TO_CART("add_cart")
}
