/*
 * Wraps one tracking Event created from the given name. addParam returns this so parameters can be
 * chained, and send fires the event once. After send the event is dropped, so further addParam or
 * send calls do nothing.
 */
package com.renretix.shopdetail.tracking

import com.renretix.shopdetail.tracking.atributte.ShopDetailEventNames
import com.renretix.shopdetail.tracking.atributte.ShopDetailEventParam
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

class TrackingEvent(name: ShopDetailEventNames) {
    private var event: Event? = TrackingManager.createEvent(name.eventName)

    fun addParam(
            eventParam: ShopDetailEventParam,
            value: Any
    ): TrackingEvent {
        event?.addProperty(eventParam.param, value)
        return this
    }

    fun send() {
        event?.send()
        event = null
    }
}
