/*
 * Declares the screens for creating, editing, listing and map-validating saved addresses. Each one
 * opens from a source activity and carries the tracking origin. The overloads differ only in what
 * the screen starts from: a street, an autocomplete result, an existing address, an area, a
 * location, a country and city with streets, or street text the user typed.
 */
package com.renretix.location_core.commons

import android.app.Activity
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.AutoCompletePlaceResult
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street
import com.renretix.models.models.utils.Location

/**
 * The app's screens that create, edit and pin the user's saved addresses; the app module implements
 * it.
 */
interface UserAddressFlows {
    /**
     * Opens the create or edit screen from a street or from a picked autocomplete place; any of
     * them may be null.
     */
    fun goToCreateModifyAddress(
        sourceActivity: Activity,
        street: Street?,
        userAddressState: UserAddressState?,
        autoCompletePlaceResult: AutoCompletePlaceResult?,
        mapTrackingOrigin: MapTrackingOrigin?
    )

    /**
     * Opens the same screen from an existing address, which may be null.
     */
    fun goToCreateModifyAddress(
        sourceActivity: Activity,
        address: Address?,
        userAddressState: UserAddressState?,
        mapTrackingOrigin: MapTrackingOrigin?
    )

    /**
     * Opens the saved address screen; unlike the other flows, state and origin are required here,
     * and addressId may be null.
     */
    fun gotoUserAddress(activity: Activity, userAddressState: UserAddressState, origin: MapTrackingOrigin, addressId: Long?)

    /**
     * Opens the validation map from an area.
     */
    fun gotoValidationMap(sourceActivity: Activity, area: Area?, mapTrackingOrigin: MapTrackingOrigin?)

    /**
     * Opens the validation map from a location.
     */
    fun gotoValidationMap(sourceActivity: Activity, location: Location?, mapTrackingOrigin: MapTrackingOrigin?)

    /**
     * Starts the map from a known country, city and address.
     */
    fun gotoValidationMap(sourceActivity: Activity, country: Country?, city: City?, address: Address?, mapTrackingOrigin: MapTrackingOrigin?)

    /**
     * Starts the map from a country and city with a list of streets.
     */
    fun gotoValidationMap(sourceActivity: Activity, country: Country?, city: City?, streets: ArrayList<Street>?, mapTrackingOrigin: MapTrackingOrigin?)

    /**
     * The same as the streets overload, with an area added.
     */
    fun gotoValidationMap(
        sourceActivity: Activity,
        country: Country?,
        city: City?,
        area: Area?,
        streets: ArrayList<Street>?,
        mapTrackingOrigin: MapTrackingOrigin?
    )

    /**
     * Here country is required, unlike in the other map overloads, and the street is the text the
     * user typed.
     */
    fun gotoValidationMap(sourceActivity: Activity, country: Country, city: City?, enteredStreet: String?, mapTrackingOrigin: MapTrackingOrigin?)
}
