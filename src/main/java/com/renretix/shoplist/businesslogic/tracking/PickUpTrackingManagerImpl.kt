/*
 * Maps each pick-up event data class to a TrackingManager event: a fixed event name, one property
 * per field, then send. It keeps no state, so the methods can be called in any order and any
 * number of times.
 */
package com.renretix.shoplist.businesslogic.tracking

import com.renretix.shoplist.businesslogic.tracking.events.MapClosedEvent
import com.renretix.shoplist.businesslogic.tracking.events.MapLoadedEvent
import com.renretix.shoplist.businesslogic.tracking.events.MapShopClicked
import com.renretix.shoplist.businesslogic.tracking.events.PickUpButtonClickedEvent
import com.renretix.shoplist.businesslogic.tracking.events.PickUpShopClicked
import com.renretix.shoplist.extensions.trackValue
import com.renretix.tracking.TrackingManager

/** Builds each pick-up event with the app's TrackingManager and sends it. */
class PickUpTrackingManagerImpl : PickUpTrackingManager {

    override fun sendMapClosed(event: MapClosedEvent) {
        TrackingManager.createEvent("map_closed")
            .addProperty("mapType", event.type)
            .send()
    }

    override fun sendMapLoaded(event: MapLoadedEvent) {
        // The open and closed shop-id lists are passed through trackValue before they are added;
        // lat and lng are added as they are.
        TrackingManager.createEvent("map_loaded")
            .addProperty("mapType", event.mapType)
            .addProperty("lat", event.lat)
            .addProperty("lng", event.lng)
            .addProperty("shopOpen", event.shopOpen.trackValue())
            .addProperty("shopClosed", event.shopClosed.trackValue())
            .send()
    }

    override fun sendMapShopClicked(event: MapShopClicked) {
        // The boolean isOpen becomes the string open or closed, the same words as the OPEN and
        // CLOSED tags of ShopState.
        TrackingManager.createEvent("map_shop_clicked")
            .addProperty("shopId", event.shopId)
            .addProperty("shopStatus", if (event.isOpen) "open" else "closed")
            .send()
    }

    override fun sendShopClicked(event: PickUpShopClicked) {
        // shopStatus takes the event's state string unchanged, the shop state's tracking tag, so
        // it can also be open_later, unlike the two values the marker event sends.
        TrackingManager.createEvent("shop_clicked")
            .addProperty("shopId", event.shopId)
            .addProperty("shopName", event.shopName)
            .addProperty("shopStatus", event.state)
            .addProperty("businessType", event.businessType)
            .addProperty("origin", event.origin)
            .send()
    }

    override fun sendPickUpButtonClicked(event: PickUpButtonClickedEvent) {
        // Only the origin goes with this event.
        TrackingManager.createEvent("pickup_button_clicked")
            .addProperty("origin", event.origin)
            .send()
    }
}
