/*
 * Reserves a coupon code for the logged-in user by passing the stored token and user id, the
 * selected country, both device ids and the current location point to VouchersService.
 */
package com.renretix.vouchers.domain.actions

import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.VouchersService

/**
 * Adds the coupon with this code to the logged-in user, from this device and the current point.
 */
class ReserveCoupon(
    private val vouchersService: VouchersService,
    private val locationDataRepository: LocationDataRepository,
    private val appProperties: AppProperties
) {
    /**
     * restaurantId defaults to null, and a missing token or point goes out as an empty string.
     */
    suspend operator fun invoke(code: String, restaurantId: Long? = null): Coupon =
        vouchersService.getReserveCoupon(
            Preferences.apiToken.orEmpty(),
            Preferences.getUserId(),
            locationDataRepository.countryId,
            code,
            appProperties.deviceId,
            appProperties.deviceIdLegacy,
            restaurantId,
            locationDataRepository.currentPoint.orEmpty()
        )
}
