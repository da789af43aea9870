/*
 * Builds three location analytics events with TrackingManager. Each event is named by a
 * LocationTrackingEvents value, and its properties are keyed by LocationTrackingAttributes names.
 * Nullable values pass through orNoSet before they are added. The shipping event adds its delivery
 * properties only when tracking data is given.
 */
package com.renretix.managers

import com.renretix.handlers.gtmtracking.gtmconstants.FormType
import com.renretix.location_core.businesslogic.tracking.LocationTrackingAttributes
import com.renretix.location_core.businesslogic.tracking.LocationTrackingEvents
import com.renretix.models.apidata.ShippingCostRequest
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.tracking.ShippingCostTrackingData
import com.renretix.tracking.TrackingManager

/**
 * The location events of the app's own screens (the address chosen from the home header, the
 * home's address once submitted, a shop's shipping info for a point), sent through TrackingManager
 * with the location attributes' names. The session is the screen's; the events carry no user data.
 */
class LocationTrackingManager {

    /**
     * Every address read uses a null-safe call, so a null address still sends the event. Each
     * location property then comes from orNoSet(null), and the form type is always present.
     */
    fun trackAddressSubmittedStarted(session: Session?, address: Address?, formType: FormType) {
        TrackingManager.createEvent(LocationTrackingEvents.ADDRESS_SUBMITTED_STARTED.value)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_ADDRESS.attrName, address?.toDoorNumberAddressString().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LAT.attrName, address?.getLatitude().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LON.attrName, address?.getLongitude().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_CITY.attrName, address?.cityName.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_FORM_TYPE.attrName, formType.value)
            .send()
    }

    /**
     * Here the address is non-null, so its door-number string is added without orNoSet. Area, city
     * and country may each be null. The city comes from the City argument rather than the
     * address's cityName, and no form type is sent.
     */
    fun trackAddressSubmittedFinished(session: Session?, address: Address, area: Area?, city: City?, country: Country?) {
        TrackingManager.createEvent(LocationTrackingEvents.ADDRESS_SUBMITTED_FINISHED.value)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_ADDRESS.attrName, address.toDoorNumberAddressString())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LAT.attrName, address.getLatitude().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LON.attrName, address.getLongitude().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_AREA_NAME.attrName, area?.name.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_CITY.attrName, city?.name.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_COUNTRY.attrName, country?.name.orNoSet())
            .send()
    }

    /** A failed request is sent with only the shop and the point. */
    fun trackShippingInfoCost(request: ShippingCostRequest, data: ShippingCostTrackingData?) {
        // The point is split on commas into latitude, then longitude. For example, "-34.6,-58.4"
        // gives "-34.6" and "-58.4". Nothing is trimmed, so a space after the comma stays in the
        // longitude. A point without a comma has no second part, and getOrNull(1) gives null
        // instead of throwing. A null point leaves both values null.
        val point = request.point?.split(",")
        val event = TrackingManager.createEvent(LocationTrackingEvents.SHIPPING_INFO_FOR_LOCATION_SENT.value)
            .addProperty(LocationTrackingAttributes.KEY_SHOP_ID.attrName, request.shopId?.toString().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LAT.attrName, point?.getOrNull(0).orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LON.attrName, point?.getOrNull(1).orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_SUCCEEDED.attrName, data != null)
        // KEY_SUCCEEDED comes from the same null test, so the delivery properties appear only on
        // events marked as succeeded.
        if (data != null) {
            // The two Booleans are added as they are. The nullable numbers are turned into strings
            // first, so a missing one passes through orNoSet.
            event.addProperty(LocationTrackingAttributes.KEY_SHOP_DELIVERS_TO_LOCATION.attrName, data.delivers)
                .addProperty(LocationTrackingAttributes.KEY_SHOP_DELIVERY_FEE.attrName, data.deliveryFee?.toString().orNoSet())
                .addProperty(LocationTrackingAttributes.KEY_SHOP_DELIVERY_FEE_IS_PERCENTAGE.attrName, data.deliveryFeeIsPercentage)
                .addProperty(LocationTrackingAttributes.KEY_SHOP_MINIMUM_ORDER_VALUE.attrName, data.minimumOrderValue?.toString().orNoSet())
                .addProperty(LocationTrackingAttributes.KEY_SHOP_DELIVERY_TIME_ID.attrName, data.deliveryTimeId?.toString().orNoSet())
                .addProperty(LocationTrackingAttributes.KEY_SHOP_DELIVERY_ZONE_ID.attrName, data.deliveryZoneId?.toString().orNoSet())
        }
        // The event is sent after the optional block, so that block's properties are part of it.
        event.send()
    }
}
