package com.renretix.activities.search

import android.app.Activity
import android.content.Intent
import com.renretix.activities.map.ValidationMapActivity
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

/**
 * Whether a saved address the user picks must be confirmed on the validation map first: one that
 * is not validated or has no point opens the map; any other becomes the searched location at once,
 * and the caller is told to go back. The address confirmed on the map (its answer to request 103)
 * becomes the searched location the same way.
 */
class ValidationMapManager(
    private val userAddressFlows: UserAddressFlows,
    private val updateLocationManager: UpdateLocationManager
) {

    interface OnUpdateUserLocationSearched {
        fun onBack()
    }

    fun mustShowMap(
        activity: Activity?,
        listener: OnUpdateUserLocationSearched,
        country: Country,
        city: City,
        address: Address,
        mapTrackingOrigin: MapTrackingOrigin
    ) {
        if (!address.isValidated || !address.hasPoint()) {
            activity?.let { userAddressFlows.gotoValidationMap(it, country, city, address, mapTrackingOrigin) }
        } else {
            updateLocationManager.updateUserLocationSearched(LocationSearched.AddressSearched(address, city, country))
            listener.onBack()
        }
    }

    fun onMapConfirmed(data: Intent, listener: OnUpdateUserLocationSearched) {
        val address = data.getSerializableExtra(ValidationMapActivity.ADDRESS) as Address
        val city = data.getSerializableExtra(ValidationMapActivity.CITY) as City
        val country = data.getSerializableExtra(ValidationMapActivity.COUNTRY) as Country
        updateLocationManager.updateUserLocationSearched(LocationSearched.AddressSearched(address, city, country))
        listener.onBack()
    }
}
