/*
 * Sends location analytics events through the shared TrackingManager, building each one from an
 * event name, a chain of keyed properties and a final send call. Public coordinates enter through
 * the Double overload, which wraps them in a started model and passes it to the private builder.
 * The builder also adds a search counter kept on the instance. The two matching calls emit the
 * same event name and differ only in the type value.
 */
package com.renretix.location_core.businesslogic.tracking

import com.renretix.location_core.businesslogic.tracking.models.AddressSubmittedStartedModel
import com.renretix.models.extensions.orNoSet
import com.renretix.tracking.TrackingManager

class LocationTrackingImpl : LocationTracking {

    /**
     * Counts started submissions for this instance only; it begins at 0 and is never reset, so the
     * first event carries searchId 1 and the second carries 2.
     */
    private var searchedAddressQuantity: Int = 0

    override fun trackAddressSubmittedStarted(latitude: Double, longitude: Double) {
        trackAddressSubmittedStarted(
            AddressSubmittedStartedModel().apply {
                // Coordinates become strings through toString, so 10.5 is sent as 10.5 and -3.0 as
                // -3.0; the other model fields keep the model's default values.
                this.latitude = latitude.toString()
                this.longitude = longitude.toString()
            }
        )
    }

    override fun trackLocationLastUsedAddressSelected() {
        TrackingManager.createEvent(LocationTrackingEvents.LOCATION_MATCHING.value)
            .addProperty(LocationTrackingAttributes.KEY_TYPE.attrName, MATCHING_TYPE_RECENTLY_USED)
            .send()
    }

    override fun trackLocationMatching() {
        TrackingManager.createEvent(LocationTrackingEvents.LOCATION_MATCHING.value)
            .addProperty(LocationTrackingAttributes.KEY_TYPE.attrName, MATCHING_TYPE_MY_ADDRESSES)
            .send()
    }

    private fun trackAddressSubmittedStarted(data: AddressSubmittedStartedModel) {
        // The counter is incremented before the event is built, so the searchId it sends already
        // includes this call.
        searchedAddressQuantity += 1

        TrackingManager.getEvent(LocationTrackingEvents.ADDRESS_SUBMITTED_STARTED.value)
            .addProperty(LocationTrackingAttributes.KEY_SEARCH_BAR_TYPE.attrName, DEFAULT_BAR_TYPE)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_ADDRESS.attrName, data.address)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LAT.attrName, data.latitude)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LON.attrName, data.longitude)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_AREA_NAME.attrName, data.areaName)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_CITY.attrName, data.city)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_COUNTRY.attrName, data.country)
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_PREFERENCES.attrName, data.preferences)
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_GPS.attrName, data.addressGPS)
            .addProperty(LocationTrackingAttributes.KEY_FORM_TYPE.attrName, data.formType)
            .addProperty(LocationTrackingAttributes.KEY_GEO_CODING_RESULTS.attrName, data.geoCodingResult)
            .addProperty(LocationTrackingAttributes.KEY_OUR_RESULT.attrName, data.quantityOurResult)
            .addProperty(LocationTrackingAttributes.KEY_ZIP.attrName, data.zip.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_ZIP_FOUND.attrName, data.zipFound)
            .addProperty(LocationTrackingAttributes.KEY_SEARCH_ID.attrName, searchedAddressQuantity)
            .addProperty(LocationTrackingAttributes.KEY_DB_SEARCH_ID.attrName, "(not set)")
            .send()
    }

    companion object {
        private const val MATCHING_TYPE_RECENTLY_USED = "recently_used"
        private const val MATCHING_TYPE_MY_ADDRESSES = "my_addresses"
        private const val DEFAULT_BAR_TYPE = "change"
    }
}
