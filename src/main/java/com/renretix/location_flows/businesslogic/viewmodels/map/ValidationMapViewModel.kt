package com.renretix.location_flows.businesslogic.viewmodels.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTracking
import com.renretix.location_flows.services.repositories.GeoLocationRepository
import com.renretix.location_flows.view.utils.getTooltipMapContent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Coordinates

/**
 * The pin of the validation map, shared by the map and the search screens: where the map shows,
 * whether the user may drag it, and the address found where the user left the pin.
 */
class ValidationMapViewModel(
    private val geolocationRepository: GeoLocationRepository,
    private val locationDataRepository: LocationDataRepository,
    private val tracking: ValidationMapTracking
) : ViewModel(), PeyaKoinComponent {

    private val context: Context by inject()

    private val _reverseGeoCodingResult = MutableLiveData<ValidationMapStatus>()
    val reverseGeoCodingResult: LiveData<ValidationMapStatus> = _reverseGeoCodingResult

    private val _enableMapGesture = MutableLiveData<Boolean>()
    val enableMapGesture: LiveData<Boolean> = _enableMapGesture

    private var reverseGeoCodingRequest = 0

    fun getTooltipText(): String = context.getString(getTooltipMapContent(locationDataRepository.countryCode.orEmpty()))

    /** The point of the current location. */
    fun defaultCoordinate(): Coordinates = Coordinates(locationDataRepository.latitude, locationDataRepository.longitude)

    /** The map opens on the current location and looks up its address. */
    fun onMapInit() {
        val coordinates = defaultCoordinate()
        _reverseGeoCodingResult.value = ValidationMapStatus.OnCoordinateChanged(coordinates.lat, coordinates.lng)
        reverseGeoCoding(coordinates.lat, coordinates.lng, isFromGesture = false)
    }

    /** The user left the pin at [coordinates]: its address is looked up. */
    fun onCameraIdle(coordinates: Coordinates) {
        reverseGeoCoding(coordinates.lat, coordinates.lng, isFromGesture = true)
    }

    /** A place picked elsewhere already has its address: the map only moves there. */
    fun setPointInMap(latitude: Double, longitude: Double) {
        _reverseGeoCodingResult.value = ValidationMapStatus.OnCoordinateChanged(latitude, longitude)
    }

    fun changeMapGestureStatus(enabled: Boolean) {
        _enableMapGesture.value = enabled
    }

    private fun reverseGeoCoding(latitude: Double, longitude: Double, isFromGesture: Boolean) {
        _reverseGeoCodingResult.value = ValidationMapStatus.Resolving
        val request = ++reverseGeoCodingRequest
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            val result = geolocationRepository.reverseGeoCoding(latitude, longitude, locationDataRepository.countryId)
            if (result is Result.Failure) tracking.trackReverseGeoCodingFailed(latitude, longitude)
            if (request == reverseGeoCodingRequest) {
                when (result) {
                    is Result.Success -> _reverseGeoCodingResult.value = ValidationMapStatus.OnGeoReverseSuccess(result.value)
                    is Result.Failure -> _reverseGeoCodingResult.value = ValidationMapStatus.OnGeoReversFailure(isFromGesture)
                }
            }
        }
    }

    abstract class ValidationMapStatus {
        data class OnCoordinateChanged(val latitude: Double, val longitude: Double) : ValidationMapStatus()
        object Resolving : ValidationMapStatus()
        data class OnGeoReverseSuccess(val reverseGeoCodedAddress: ReverseGeoCodedAddress) : ValidationMapStatus()
        data class OnGeoReversFailure(val isFromGesture: Boolean) : ValidationMapStatus()
    }
}
