package com.renretix.vouchers.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.VouchersService

/**
 * The details of the coupon with this code, as seen from the current point.
 */
class GetCouponDetails(
    private val vouchersService: VouchersService,
    private val locationDataRepository: LocationDataRepository
) {
    suspend operator fun invoke(code: String): Coupon =
        vouchersService.getCouponDetail(code, locationDataRepository.currentPoint.orEmpty())
}
