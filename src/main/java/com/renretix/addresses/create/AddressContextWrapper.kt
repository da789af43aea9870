/*
 * Gives the address notes screen one text and two tracking calls. trackScreenOpened sends a
 * page-load event under a fixed screen name. trackDeliveryNotesClosed derives one outcome from its
 * flags and sends it in a single event with the shop, address, country code and notes state. The
 * only state kept is the context it was given.
 */
package com.renretix.addresses.create

import android.content.Context
import com.renretix.R
import com.renretix.handlers.gtmtracking.gtmconstants.DeliveryNotesState
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.location_core.businesslogic.tracking.LocationTrackingAttributes
import com.renretix.location_core.businesslogic.tracking.LocationTrackingEvents
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Country
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager

/**
 * What the address notes screen needs from the app: its texts and its tracking (the screen load,
 * and the close of the notes with how they ended).
 */
class AddressContextWrapper(private val context: Context) {

    /**
     * Read from resources on each access, so it follows the current locale.
     */
    val emptyRequiredError: String
        get() = context.getString(R.string.location_flow_field_required)

    fun trackScreenOpened(session: Session?) {
        GenericEventsGTMHandler.getInstance().pageLoadEvent(session, SCREEN_NAME, context)
    }

    /**
     * The outcome tells a failed save, a back press, and a save with or without notes apart, in that
     * order.
     */
    fun trackDeliveryNotesClosed(
        shop: Shop,
        address: Address,
        country: Country?,
        state: DeliveryNotesState,
        fillNotes: Boolean,
        navigatedBack: Boolean,
        didServiceFailed: Boolean
    ) {
        // The first match wins: a failed service reports service_failed even if back was pressed
        // or notes were filled, and a back press with notes filled reports back.
        val outcome = when {
            didServiceFailed -> OUTCOME_FAILED
            navigatedBack -> OUTCOME_BACK
            fillNotes -> OUTCOME_FILLED
            else -> OUTCOME_EMPTY
        }
        // With no country the code property is sent as null.
        TrackingManager.createEvent(LocationTrackingEvents.ORDER_DELIVERY_NOTES_CLOSED.value)
            .addProperty(LocationTrackingAttributes.KEY_SHOP_ID.attrName, shop.id)
            .addProperty(LocationTrackingAttributes.KEY_SHOP_NAME.attrName, shop.name)
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_ID.attrName, address.id)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_COUNTRY.attrName, country?.code)
            .addProperty(LocationTrackingAttributes.KEY_DELIVERY_NOTES_STATE.attrName, state.value)
            .addProperty(LocationTrackingAttributes.KEY_DELIVERY_NOTES_OUTCOME.attrName, outcome)
            .send()
    }

    private companion object {
        /**
         * The page-load event always uses this fixed name, whatever screen calls it.
         */
        const val SCREEN_NAME = "DropOffNotesActivity"
        const val OUTCOME_FAILED = "service_failed"
        const val OUTCOME_BACK = "back"
        const val OUTCOME_FILLED = "filled"
        const val OUTCOME_EMPTY = "empty"
    }
}
