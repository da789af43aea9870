/*
 * Sends the order_status.opened event through TrackingManager's create, add-property and send
 * chain, marking whether the shared session holds a user hash.
 */
package com.renretix.handlers.gtmtracking.orderstatus

import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.models.models.Session
import com.renretix.tracking.TrackingManager

/**
 * Tracks the order status screen opened from the app's navigation (NavigationUtils).
 */
class OrderStatusGTMHandler(private val session: Session) : BaseGTMHandler() {

    fun sendEventOrderStatusOpened() {
        // userLogged is true only when session.hasUserHash() is, so a session without a user hash
        // sends false.
        TrackingManager.createEvent(EVENT_ORDER_STATUS_OPENED)
            .addProperty(KEY_USER_LOGGED, session.hasUserHash())
            .send()
    }

    private companion object {
        const val EVENT_ORDER_STATUS_OPENED = "order_status.opened"
        const val KEY_USER_LOGGED = "userLogged"
    }
}
