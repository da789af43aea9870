/*
 * Extension helpers that turn checkout models into tracking values. Delivery slots become interval
 * dates, pre-order options or a pipe-joined tracking string, and a payment method becomes a
 * dash-joined label. There are also small checks on stamps, shop payment methods and the cart
 * total. The top-level getAsPreOrderOptions reads preorder times from the state repository and
 * converts them through asPreOrderOptions.
 */
package com.renretix.checkout.extensions

import com.renretix.checkout.businesslogic.tracking.IntervalDate
import com.renretix.checkout.businesslogic.tracking.PreOrderOptions
import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.checkout.businesslogic.tracking.utils.TrackingCheckoutHelper
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.default
import com.renretix.models.extensions.empty
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.results.GetCartResult

import java.util.Date
import java.util.Locale

/**
 * A missing bound is replaced by the moment of the call, so a slot with no dates gives an interval
 * at about now.
 */
fun DeliveryDate.asIntervalDate(): IntervalDate = IntervalDate(
    from = this.from ?: Date(),
    to = this.to ?: Date()
)

/**
 * Null slots are dropped, so the result can be shorter than the input; the remaining slots keep
 * their order.
 */
fun List<DeliveryDate?>.asPreOrderOptions(): List<PreOrderOptions> = mutableListOf<PreOrderOptions>().apply {
    this@asPreOrderOptions.forEach {
        val preOrderOptions = it?.let { date -> PreOrderOptions(date, date.orderAvailable) }
        if (preOrderOptions != null) {
            add(preOrderOptions)
        }
    }
}

fun List<DeliveryDate?>.getAsPreOrderOptions(): String {
    return if (this.isEmpty()) {
        CheckoutTrackingEnum.NOT_SET.value
    } else {
        // Unlike asPreOrderOptions, null and immediate slots keep their place as empty entries.
        // For example, an immediate slot followed by a normal one gives "|" followed by the second
        // slot's time string, ", " and its orderAvailable value.
        this.joinToString(separator = "|", transform = { deliveryDate ->
            // Immediate delivery slots are tracked as empty entries
            if (deliveryDate != null && deliveryDate.scheduleToShow
                .lowercase(Locale.ROOT)
                .contains("inmediate").not()
            ) {
                TrackingCheckoutHelper.getTimeTrackingString(
                    deliveryDate.from,
                    deliveryDate.to
                ) + ", " + deliveryDate.orderAvailable
            } else {
                String.empty()
            }
        })
    }
}

fun PaymentMethod.getTrackingInfo(): String =
    StringBuilder()
        .apply {
            // For an online method with id 7 this yields "Online-7-" followed by the provider.
            append(if (this@getTrackingInfo.isOnline) "Online" else "Delivery")
                .append("-")
                .append(this@getTrackingInfo.id)
                .append("-")
                .append(this@getTrackingInfo.paymentProvider)
        }
        .toString()

/**
 * A null stamp counts as not enough, and has equal to needed counts as enough.
 */
fun Stamp?.hasEnough(): Boolean = if (this == null) {
    false
} else {
    this.has >= this.needed
}

fun Shop.hasOnlyDeliveryPayment() = this.paymentMethods.none {
    it.isOnline
}

fun GetCartResult?.isTotalZero() = this?.total == Double.default()

fun getAsPreOrderOptions(checkoutStateRepository: CheckoutStateRepository): List<PreOrderOptions> {
    val cartPreorderTimesResult = checkoutStateRepository.cartPreorderTimesResult
    // A null or empty list returns a new empty list without going through the conversion.
    return if (cartPreorderTimesResult.isNullOrEmpty()) {
        mutableListOf()
    } else {
        cartPreorderTimesResult.asPreOrderOptions()
    }
}
