/*
 * Builds and sends tracking events for reserving a coupon, marked by the method constants as
 * either deeplink or manual. Failure events carry the raw text the user typed and an encoded
 * server error, but no coupon properties, because the failure path receives only text. Success
 * events carry the reserved coupon's value and properties. Both kinds of event include the origin,
 * the reserve method and the shop data. Exceptions thrown while building or sending are logged and
 * not passed on.
 */
package com.renretix.vouchers.domain.tracking

import androidx.collection.ArrayMap

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.tracking.TrackingManager
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.ServerError

class ReserveCouponTracking(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository,
) {

    internal fun getFailureInfo(origin: String, couponText: String, error: ServerError?, reserveMethod: String): Map<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()

        // A null error, a null code or an empty code all give "UNDEFINED". Only the first server
        // message is kept, and it is empty when there is none.
        val errorCategory = if (error?.code.isNullOrEmpty()) UNDEFINED else error?.code
        val errorDetail = error?.messages?.firstOrNull() ?: String.empty()

        map[TAG_ORIGIN] = origin
        map[TAG_USER_INPUT] = couponText
        // Uses the same three-slot format as redeem failures, so code EXPIRED with message "Coupon
        // expired" gives "0:;1:EXPIRED;2:Coupon expired".
        map[TAG_ERROR_MESSAGE] = "0:;1:$errorCategory;2:$errorDetail"
        map[TAG_RESERVE_METHOD] = reserveMethod

        TrackingUtils.addShopProperties(map, checkoutStateRepository)

        return map
    }

    internal fun getSuccessInfo(origin: String, coupon: Coupon, reserveMethod: String): Map<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()

        map[TAG_ORIGIN] = origin
        // On success the reserved coupon's value is recorded as the user input, or an empty string
        // when it is null.
        map[TAG_USER_INPUT] = coupon.value ?: ""
        map[TAG_RESERVE_METHOD] = reserveMethod

        TrackingUtils.addCouponProperties(map, coupon, locationDataRepository.selectedCountry?.currencyIsoCode.toNotNullable())
        TrackingUtils.addShopProperties(map, checkoutStateRepository)

        return map
    }

    /**
     * The error may be null, and the event is still sent with an UNDEFINED category.
     */
    fun sendReserveFailure(origin: String, couponText: String, error: ServerError?, reserveMethod: String) {
        try {
            TrackingManager.createEvent(RESERVE_COUPON_FAILED)
                .addProperties(getFailureInfo(origin, couponText, error, reserveMethod))
                .send()
        } catch (e: Exception) {
            TrackingManager.logException(e, RESERVE_COUPON_FAILED)
        }
    }

    fun sendReserveSuccess(origin: String, coupon: Coupon, reserveMethod: String) {
        try {
            TrackingManager.createEvent(RESERVE_COUPON_SUCCESS)
                .addProperties(getSuccessInfo(origin, coupon, reserveMethod))
                .send()
        } catch (e: Exception) {
            TrackingManager.logException(e, RESERVE_COUPON_SUCCESS)
        }
    }

    companion object {
        /**
         * Callers pass these values as reserveMethod to tell deeplink reservations apart from
         * manual ones.
         */
        const val DEEPLINK = "deeplink"
        const val MANUAL = "manual"

        private const val RESERVE_COUPON_SUCCESS = "reserve_coupon.succeeded"
        private const val RESERVE_COUPON_FAILED = "reserve_coupon.failed"

        private const val TAG_ORIGIN = "origin"
        private const val TAG_USER_INPUT = "userInput"
        private const val TAG_ERROR_MESSAGE = "errorMessage"
        private const val TAG_RESERVE_METHOD = "reserveMethod"

        private const val UNDEFINED = "UNDEFINED"
    }
}
