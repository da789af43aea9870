/*
 * Builds and sends tracking events for the outcome of a coupon redemption. Each send method builds
 * a property map and posts it through TrackingManager. The map holds the origin, the coupon
 * details with the selected country's currency code, and the shop data. Failure maps also hold an
 * encoded error message. Exceptions thrown while building or sending are logged and never passed
 * on to the caller.
 */
package com.renretix.vouchers.domain.tracking

import androidx.collection.ArrayMap

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.errors.ConnectionError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.tracking.TrackingManager
import com.renretix.vouchers.domain.model.Coupon

class RedeemCouponTracking(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository
) {

    internal fun getFailureInfo(origin: String, coupon: Coupon, error: ConnectionError): Map<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()

        // A null or empty category becomes "UNDEFINED", and a null detail becomes an empty string.
        val errorCategory = error.errorCategory.takeIf { !it.isNullOrEmpty() } ?: UNDEFINED
        val errorDetail = error.errorDetail ?: ""

        map[TAG_ORIGIN] = origin
        // The error text uses three slots with an empty first slot, so category NETWORK with
        // detail timeout gives "0:;1:NETWORK;2:timeout".
        map[TAG_ERROR_MESSAGE] = "0:;1:$errorCategory;2:$errorDetail"

        // Coupon properties are tagged with the currency code of the selected country.
        TrackingUtils.addCouponProperties(map, coupon, locationDataRepository.selectedCountry?.currencyIsoCode.toNotNullable())
        TrackingUtils.addShopProperties(map, checkoutStateRepository)

        return map
    }

    internal fun getSuccessInfo(origin: String, coupon: Coupon): Map<String, Any> {
        val map: MutableMap<String, Any> = ArrayMap()

        map[TAG_ORIGIN] = origin

        TrackingUtils.addCouponProperties(map, coupon, locationDataRepository.selectedCountry?.currencyIsoCode.toNotNullable())
        TrackingUtils.addShopProperties(map, checkoutStateRepository)

        return map
    }

    /**
     * The try block covers building the map as well as sending it. Any exception is logged under
     * the event name instead of being thrown.
     */
    fun sendRedeemFailure(origin: String, coupon: Coupon, error: ConnectionError) {
        try {
            TrackingManager.createEvent(REDEEM_COUPON_FAILED)
                .addProperties(getFailureInfo(origin, coupon, error))
                .send()
        } catch (e: Exception) {
            TrackingManager.logException(e, REDEEM_COUPON_FAILED)
        }
    }

    fun sendRedeemSuccess(origin: String, coupon: Coupon) {
        try {
            TrackingManager.createEvent(REDEEM_COUPON_SUCCESS)
                .addProperties(getSuccessInfo(origin, coupon))
                .send()
        } catch (e: Exception) {
            TrackingManager.logException(e, REDEEM_COUPON_SUCCESS)
        }
    }

    companion object {
        private const val REDEEM_COUPON_SUCCESS = "redeem_coupon.succeeded"
        private const val REDEEM_COUPON_FAILED = "redeem_coupon.failed"

        private const val TAG_ORIGIN = "origin"
        private const val TAG_ERROR_MESSAGE = "errorMessage"

        private const val UNDEFINED = "UNDEFINED"
    }
}
