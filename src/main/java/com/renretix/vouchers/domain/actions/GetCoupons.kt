package com.renretix.vouchers.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.vouchers.domain.model.UserCoupons
import com.renretix.vouchers.domain.model.VouchersService

/**
 * The logged-in user's coupons in the selected country, only those of the restaurant when one is
 * given.
 */
class GetCoupons(
    private val vouchersService: VouchersService,
    private val locationDataRepository: LocationDataRepository
) {
    suspend operator fun invoke(restaurantId: Long?): UserCoupons =
        vouchersService.getUserCoupons(
            Preferences.apiToken.orEmpty(),
            Preferences.getUserId(),
            locationDataRepository.countryId,
            restaurantId
        )
}
