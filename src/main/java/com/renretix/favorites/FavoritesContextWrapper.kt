/*
 * Gives the favorites flow the payment-method filter and the current location, read from
 * repositories obtained through Koin. Latitude and longitude strings come from splitting the
 * stored point on a comma, while hasCoordinates checks the numeric latitude and longitude instead.
 */
package com.renretix.favorites

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import javax.inject.Inject

class FavoritesContextWrapper @Inject constructor() : PeyaKoinComponent {

    /**
     * These lazy values are resolved on first use, with no locking.
     */
    private val paymentMethodsRepository: PaymentMethodsRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val currentState: CurrentState by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val locationDataRepository: LocationDataRepository by PeyaKoinJavaComponent.inject(
        LocationDataRepository::class.java
    )

    fun getIncludePaymentMethods(): String = paymentMethodsRepository.includePaymentMethods

    //FIXME: no parsing should be done here. Should rather return the latitude attribute
    fun getLatitudePreference(): String {
        // For a stored point "-34.9,-56.1" this returns "-34.9"; with no point it returns an empty
        // string.
        val currentPoint = locationDataRepository.getCurrentPoint()
        return if (currentPoint != null) currentPoint.split(",").toTypedArray()[0] else String.empty()
    }

    //FIXME: no parsing should be done here. Should rather return the longitude attribute
    fun getLongitudePreference(): String {
        val currentPoint = locationDataRepository.getCurrentPoint()
        return if (currentPoint != null) currentPoint.split(",").toTypedArray()[1] else String.empty()
    }

    fun hasCoordinates(): Boolean {
        // A point stored at exactly 0.0 latitude or longitude counts as having no coordinates.
        return (locationDataRepository.hasPoint() && locationDataRepository.getLatitude() != NO_POINT
            && locationDataRepository.getLongitude() != NO_POINT)
    }

    companion object {
        const val NO_POINT = 0.0
    }
}
