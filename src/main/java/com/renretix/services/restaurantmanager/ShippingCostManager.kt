/*
 * Reports each shipping-cost lookup to location tracking by pairing the request with tracking data
 * built from the result.
 */
package com.renretix.services.restaurantmanager

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.managers.LocationTrackingManager
import com.renretix.models.apidata.ShippingCostRequest
import com.renretix.models.results.ValidateCoordinatesResult
import com.renretix.models.tracking.createTrackingData

class ShippingCostManager(private val locationTrackingManager: LocationTrackingManager) :
    PeyaKoinComponent {
    internal fun trackResult(
        request: ShippingCostRequest,
        result: ValidateCoordinatesResult?
    ) {
        // A null result, which the repository passes on error, skips createTrackingData and is
        // reported as null.
        locationTrackingManager.trackShippingInfoCost(
            request,
            result?.let(::createTrackingData)
        )
    }
}
