/*
 * Implements VouchersService by handing each call, with its arguments unchanged, to a
 * VouchersClient built from the injected ApiClient, and returning that client's result. Each of
 * the three operations has its own client, created once when this class is built. No state is kept
 * between calls and nothing is caught, so client errors reach the caller.
 */
package com.renretix.vouchers.infrastructure.repositories

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.UserCoupons
import com.renretix.vouchers.domain.model.VouchersService
import com.renretix.vouchers.infrastructure.services.VouchersClient

class NetworkVoucherRetriever(apiClient: ApiClient) : VouchersService {


    /**
     * Each client is created by giving ApiClient.create the method reference it serves, and only
     * that method is later called on it.
     */
    private val getCouponsApi: VouchersClient = apiClient.create(VouchersClient::class, VouchersClient::getUserCouponsByRestaurant)
    private val reserveCouponsApi: VouchersClient = apiClient.create(VouchersClient::class, VouchersClient::getReserveCouponByRestaurant)
    private val couponDetailsApi: VouchersClient = apiClient.create(VouchersClient::class, VouchersClient::getCouponDetail)

    override suspend fun getUserCoupons(
        authorizationToken: String,
        userId: Long,
        countryId: Long,
        restaurantId: Long?
    ): UserCoupons {
        // Retrofit leaves out a null query parameter, so a null restaurantId sends no restaurant
        // filter.
        return getCouponsApi.getUserCouponsByRestaurant(authorizationToken, userId, countryId, restaurantId)
    }

    override suspend fun getReserveCoupon(
        authorizationToken: String,
        userId: Long,
        countryId: Long,
        code: String,
        deviceId: String,
        deviceIdLegacy: String,
        restaurantId: Long?,
        point: String
    ): Coupon {
        // Arguments follow the interface's order. Swapping deviceId and deviceIdLegacy would still
        // compile, because both are strings, but each would be sent under the other's query name.
        return reserveCouponsApi.getReserveCouponByRestaurant(
            authorizationToken,
            userId,
            countryId,
            code,
            deviceId,
            deviceIdLegacy,
            restaurantId,
            point
        )
    }

    override suspend fun getCouponDetail(
        code: String,
        point: String
    ): Coupon {
        // Unlike the other two calls, no authorization header or user is sent here. The code value
        // fills the path segment and point goes as a query parameter.
        return couponDetailsApi.getCouponDetail(code, point)
    }

}
