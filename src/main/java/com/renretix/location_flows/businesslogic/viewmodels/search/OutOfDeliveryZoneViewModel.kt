/*
 * Holds the title for the out-of-delivery-zone popup and reports its show and close events to
 * tracking. The title is set once, in the constructor, from the stored country code, and the view
 * calls the two tracking methods as the dialog appears and closes.
 */
package com.renretix.location_flows.businesslogic.viewmodels.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.location_flows.businesslogic.tracking.handlers.OutOfDeliveryZoneTracking
import com.renretix.location_flows.view.utils.getOutOfDeliveryTitle
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * View Model for the popup shown when the user selects a location out of a delivery zone.
 */
class OutOfDeliveryZoneViewModel(
    private val outOfDeliveryZoneTracking: OutOfDeliveryZoneTracking,
    locationDataRepository: LocationDataRepository
) : ViewModel() {
    val title: MutableLiveData<Int> = MutableLiveData()

    init {
        // A null country code becomes an empty string before the lookup. The value is read only
        // here, so a later change of country does not update the title.
        title.value = getOutOfDeliveryTitle(locationDataRepository.getCountryCode().orEmpty())
    }

    fun trackingDialogClose() {
        outOfDeliveryZoneTracking.trackOutOfDeliveryZoneClose()
    }

    fun trackingDialogShow() {
        outOfDeliveryZoneTracking.trackOutOfDeliveryZoneLoaded()
    }
}
