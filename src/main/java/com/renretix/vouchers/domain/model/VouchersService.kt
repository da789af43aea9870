package com.renretix.vouchers.domain.model

/**
 * The user's coupons: the list by restaurant, reserving a code and one coupon's details.
 */
interface VouchersService {
    suspend fun getUserCoupons(authorizationToken: String, userId: Long, countryId: Long, restaurantId: Long?): UserCoupons

    suspend fun getReserveCoupon(
        authorizationToken: String,
        userId: Long,
        countryId: Long,
        code: String,
        deviceId: String,
        deviceIdLegacy: String,
        restaurantId: Long?,
        point: String
    ): Coupon

    suspend fun getCouponDetail(code: String, point: String): Coupon
}
