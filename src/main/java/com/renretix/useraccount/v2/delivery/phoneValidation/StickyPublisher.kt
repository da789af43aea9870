package com.renretix.useraccount.v2.delivery.phoneValidation

/**
 * Posts events that stay until a subscriber takes them, so a screen opened later still gets them.
 */
interface StickyPublisher {
    fun postSticky(event: Any)
    fun <T> getLastAndRemoveIt(eventType: Class<T>): T?
}
