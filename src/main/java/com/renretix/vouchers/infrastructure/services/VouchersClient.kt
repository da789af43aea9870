package com.renretix.vouchers.infrastructure.services

import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.UserCoupons
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface VouchersClient {

    companion object {
        /**
         * Header name shared by the two calls that need an authorization token.
         */
        private const val AUTHORIZATION = "Authorization"
    }

    /**
     * Gets the coupons of a particular user filtered by the country and the restaurant if provided.
     *
     * @param authorization Token for authorization against the API endpoints
     * @param userID User ID to get the vouchers to
     * @param countryCode Country ID for the user
     * @param restaurantId Restaurant ID for filtering vouchers
     *
     * @return User Coupons with all the vouchers this user has
     */
    @GET("vouchers/byUser")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    suspend fun getUserCouponsByRestaurant(
        @Header(AUTHORIZATION) authorization: String,
        @Query("userId") userID: Long,
        @Query("countryId") countryCode: Long,
        @Query("restaurantId") restaurantId: Long?,
    ): UserCoupons

    /**
     * Sends the coupon code and both device identifiers to vouchers/reserve; a null restaurantId
     * is left out of the query string.
     */
    @GET("vouchers/reserve")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    @CacheInfo
    suspend fun getReserveCouponByRestaurant(
        @Header(AUTHORIZATION) authorization: String,
        @Query("userId") userID: Long,
        @Query("countryId") countryId: Long,
        @Query("code") couponCode: String,
        @Query("deviceId") deviceId: String,
        @Query("deviceIdLegacy") deviceIdLegacy: String,
        @Query("restaurantId") restaurantId: Long?,
        @Query("point") point: String,
    ): Coupon

    /**
     * Retrofit URL-encodes the code before placing it in the path. This call has no Authorization
     * header and sends only the code and point.
     */
    @GET("vouchers/{code}/details")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    @CacheInfo
    suspend fun getCouponDetail(
        @Path("code") code: String,
        @Query("point") point: String,
    ): Coupon
}
