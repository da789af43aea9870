package com.renretix.presenters.useraddresses

import com.renretix.gtmtracking.shoplist.ShopListDispatcher
import com.renretix.handlers.gtmtracking.gtmconstants.HeaderLocationActions
import com.renretix.location_core.businesslogic.tracking.LocationTrackingAttributes
import com.renretix.location_core.businesslogic.tracking.LocationTrackingEvents
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.tracking.TrackingManager

/**
 * The tracking of the expanded location header: the option it was closed with, and the saved
 * address the user picked (with its place in the list).
 */
class TrackingUserAddressesWrapper(private val shopListDispatcher: ShopListDispatcher) {

    fun headerLocationOptionClicked(action: HeaderLocationActions) {
        shopListDispatcher.headerLocationClosed(action, null)
    }

    /**
     * A saved address became the location: the location matched one of the user's addresses.
     */
    fun headerLocationOptionClicked(session: Session, address: Address) {
        TrackingManager.createEvent(LocationTrackingEvents.LOCATION_MATCHING.value)
            .addProperty(LocationTrackingAttributes.KEY_TYPE.attrName, MATCHING_TYPE_MY_ADDRESSES)
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_ID.attrName, address.id)
            .send()
    }

    fun trackAddressSelected(session: Session, address: Address?, position: Int) {
        TrackingManager.createEvent(LocationTrackingEvents.ADDRESS_FORM_SELECTED.value)
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_ID.attrName, address?.id)
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_POSITION.attrName, position)
            .send()
    }

    private companion object {
        const val MATCHING_TYPE_MY_ADDRESSES = "my_addresses"
    }
}
