/*
 * Reports that an address was checked on the map. Each call builds one event named by
 * ADDRESS_VALIDATED and sends it through TrackingManager. The event carries the address text with
 * its door number, its coordinates, the names of its area, city and country, and the address's
 * isValidated flag. Nothing is kept between calls.
 */
package com.renretix.location

import com.renretix.location_core.businesslogic.tracking.LocationTrackingAttributes
import com.renretix.location_core.businesslogic.tracking.LocationTrackingEvents
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.tracking.TrackingManager

/**
 * The map's location events: an address checked against its area, city and country, sent
 * through TrackingManager with the location attributes' names.
 */
class MapTrackingManager {

    /**
     * The coordinates and the three names go through orNoSet before they are added. The address
     * text and isValidated are added as they are. The event goes out only at the final send().
     */
    fun trackAddressValidated(address: Address, area: Area, country: Country, city: City) {
        TrackingManager.createEvent(LocationTrackingEvents.ADDRESS_VALIDATED.value)
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_ADDRESS.attrName, address.toDoorNumberAddressString())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LAT.attrName, address.getLatitude().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_LON.attrName, address.getLongitude().orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_AREA_NAME.attrName, area.name.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_CITY.attrName, city.name.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_LOCATION_COUNTRY.attrName, country.name.orNoSet())
            .addProperty(LocationTrackingAttributes.KEY_ADDRESS_VALIDATED.attrName, address.isValidated)
            .send()
    }
}
