/*
 * Turns pick-up map interactions into tracking events and passes each one to
 * PickUpTrackingManager. Map-level events carry the fixed type "pickup", and shop clicks carry the
 * origin "pickup_map"; both constants are private to the companion. The handler holds no state, so
 * its methods can be called in any order.
 */
package com.renretix.shoplist.businesslogic.handlers

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManager
import com.renretix.shoplist.businesslogic.tracking.events.MapClosedEvent
import com.renretix.shoplist.businesslogic.tracking.events.MapLoadedEvent
import com.renretix.shoplist.businesslogic.tracking.events.MapShopClicked
import com.renretix.shoplist.businesslogic.tracking.events.PickUpShopClicked
import com.renretix.shoplist.extensions.asMapLoadedEvent
import com.renretix.shoplist.extensions.asShopClickedEvent
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel

internal class PickUpTrackingHandler(
    private val pickUpTrackingManager: PickUpTrackingManager,
) {

    companion object {
        private const val MAP_TYPE_PICKUP = "pickup"
        private const val PICKUP_MAP_ORIGIN = "pickup_map"
    }

    /**
     * The default event is built at call time with the pickup type; a caller-supplied event is
     * sent unchanged.
     */
    fun trackMapClosed(
        event: MapClosedEvent = MapClosedEvent(
            type = MAP_TYPE_PICKUP,
        ),
    ) {
        pickUpTrackingManager.sendMapClosed(event = event)
    }

    fun trackMapLoaded(
        currentPoint: Coordinate,
        pickUpShopsUiModel: List<PickUpShopUiModel>,
    ) {
        val event: MapLoadedEvent = pickUpShopsUiModel.asMapLoadedEvent(
            type = MAP_TYPE_PICKUP,
            coordinate = currentPoint,
        )

        pickUpTrackingManager.sendMapLoaded(event = event)
    }

    /**
     * The default event is built from shopId and isOpen; if an event is passed, those two
     * arguments are not used.
     */
    fun trackMapShopClicked(
        shopId: Long,
        isOpen: Boolean,
        event: MapShopClicked = MapShopClicked(shopId, isOpen),
    ) {
        pickUpTrackingManager.sendMapShopClicked(event = event)
    }

    fun trackShopClicked(pickUpShopUiModel: PickUpShopUiModel) {
        val clicked: PickUpShopClicked = pickUpShopUiModel.asShopClickedEvent(origin = PICKUP_MAP_ORIGIN)
        pickUpTrackingManager.sendShopClicked(clicked)
    }
}
