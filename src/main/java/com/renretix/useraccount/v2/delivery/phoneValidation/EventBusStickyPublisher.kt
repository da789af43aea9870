/*
 * Backs StickyPublisher with a greenrobot EventBus, which by default is the process-wide instance.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

import org.greenrobot.eventbus.EventBus

/**
 * Sticky events on the app's default EventBus.
 */
class EventBusStickyPublisher(private val eventBus: EventBus = EventBus.getDefault()) : StickyPublisher {

    override fun postSticky(event: Any) {
        eventBus.postSticky(event)
    }

    /**
     * Returns the stored event of that type and clears it, or null if none was posted.
     */
    override fun <T> getLastAndRemoveIt(eventType: Class<T>): T? = eventBus.removeStickyEvent(eventType)
}
