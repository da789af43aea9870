/*
 * Declares the GET that validates a voucher, with the code in the path and the order's details in
 * the query.
 */
package com.renretix.services.vouchers

import com.renretix.models.results.ValidateVoucherResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Checks a voucher code against an order: its amount, shop, payment method and cart.
 */
@ServiceInfo(name = "ValidateVoucher", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface ValidateVoucherInterface {

    /**
     * Parameter names differ from the query keys: clientGuid goes out as cartGuid, and
     * countryCode, a Long, goes out as countryId.
     */
    @GET("vouchers/{code}/validate")
    fun validateVoucherMVP(
        @Path("code") voucherCode: String,
        @Query("amount") amount: Double,
        @Query("restaurantId") restaurantId: Long,
        @Query("paymentMethodId") paymentMethodId: Long,
        @Query("cartGuid") clientGuid: String,
        @Query("userId") userId: Long,
        @Query("countryId") countryCode: Long
    ): Observable<ValidateVoucherResult>
}
