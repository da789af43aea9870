/*
 * A subclass loads either a saved address or a recently searched one. Components then read and
 * write field values through getValue and setValue. getAddress rebuilds an Address from the kept
 * base and the current values. Values live in a map keyed by field, so a field never loaded reads
 * as null.
 */
package com.renretix.location_flows.bdui.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_flows.bdui.core.FormComponentsType
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.models.models.location.Address

/**
 * The address the form edits: the address it was opened with (its point and area), the values
 * its components hold by field, and the location flow's events.
 */
abstract class AddressFormViewModelBase(
    protected val locationEventBus: LocationEventBus
) : ViewModel() {

    /**
     * Copied into every address getAddress builds. Neither loader sets it.
     */
    var addressId: Long? = null

    /**
     * Starts as an empty Address so getAddress works before anything is loaded.
     */
    private var baseAddress: Address = Address()
    /**
     * Set only by loadRecentlySearchAddress. Loading a saved address leaves it as it was.
     */
    private var cityId: Long? = null
    private val values = mutableMapOf<FormComponentsType, String?>()

    /**
     * Lazy, so the bus is subscribed only when something first reads this. Events sent before that
     * are not seen here.
     */
    val locationEvents: LiveData<LocationEvents> by lazy { locationEventBus.subscribe().asLiveData() }

    fun getValue(type: FormComponentsType): String? = values[type]

    fun setValue(type: FormComponentsType, value: String?) {
        values[type] = value
    }

    protected fun loadAddressToComponents(address: Address) {
        baseAddress = address
        values[FormComponentsType.STREET] = address.street
        values[FormComponentsType.DOOR_NUMBER] = address.doorNumber
        values[FormComponentsType.CORNER] = address.corner
        values[FormComponentsType.COMPLEMENT] = address.complement
        values[FormComponentsType.NOTES] = address.notes
        values[FormComponentsType.ALIAS] = address.alias
        values[FormComponentsType.PHONE] = address.phone
        values[FormComponentsType.ZIP_CODE] = address.zipCode
        values[FormComponentsType.CITY] = address.cityName
    }

    /**
     * Only the point is kept from the search, so area, street type and validation come from an
     * empty Address. Corner, alias, phone, zip code and city are not touched and keep any values
     * already in the map.
     */
    protected fun loadRecentlySearchAddress(recentlySearchedAddress: RecentlySearchedAddress) {
        baseAddress = Address().apply {
            latitude = recentlySearchedAddress.latitude.toString()
            longitude = recentlySearchedAddress.longitude.toString()
        }
        cityId = recentlySearchedAddress.cityId
        values[FormComponentsType.STREET] = recentlySearchedAddress.street
        values[FormComponentsType.DOOR_NUMBER] = recentlySearchedAddress.door
        values[FormComponentsType.COMPLEMENT] = recentlySearchedAddress.complement
        values[FormComponentsType.NOTES] = recentlySearchedAddress.note
    }

    /**
     * The address as the form now holds it: the point, area and validation of the address it was
     * opened with, the fields from the components.
     */
    protected fun getAddress(): Address = Address().apply {
        id = addressId
        latitude = baseAddress.latitude
        longitude = baseAddress.longitude
        area = baseAddress.area
        streetType = baseAddress.streetType
        isValidated = baseAddress.isValidated
        street = values[FormComponentsType.STREET]
        doorNumber = values[FormComponentsType.DOOR_NUMBER]
        corner = values[FormComponentsType.CORNER]
        complement = values[FormComponentsType.COMPLEMENT]
        notes = values[FormComponentsType.NOTES]
        alias = values[FormComponentsType.ALIAS]
        phone = values[FormComponentsType.PHONE]
        zipCode = values[FormComponentsType.ZIP_CODE]
        // A null city value, for example one never loaded, falls back to the base address's city
        // name.
        cityName = values[FormComponentsType.CITY] ?: baseAddress.cityName
    }

    protected fun getCityId(): Long? = cityId
}
