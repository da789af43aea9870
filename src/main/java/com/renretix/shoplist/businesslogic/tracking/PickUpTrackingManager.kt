/*
 * Declares one send call for each pick-up map tracking event, each taking that event's data class.
 * PickUpTrackingManagerImpl turns each call into a named TrackingManager event.
 */
package com.renretix.shoplist.businesslogic.tracking

import com.renretix.shoplist.businesslogic.tracking.events.MapClosedEvent
import com.renretix.shoplist.businesslogic.tracking.events.MapLoadedEvent
import com.renretix.shoplist.businesslogic.tracking.events.MapShopClicked
import com.renretix.shoplist.businesslogic.tracking.events.PickUpButtonClickedEvent
import com.renretix.shoplist.businesslogic.tracking.events.PickUpShopClicked

/** Sends the pick-up map's tracking events. */
interface PickUpTrackingManager {
    fun sendMapClosed(event: MapClosedEvent)
    fun sendMapLoaded(event: MapLoadedEvent)
    /**
     * Taps on a marker on the map go here; taps on a shop's card go to sendShopClicked.
     */
    fun sendMapShopClicked(event: MapShopClicked)
    fun sendShopClicked(event: PickUpShopClicked)
    fun sendPickUpButtonClicked(event: PickUpButtonClickedEvent)
}
