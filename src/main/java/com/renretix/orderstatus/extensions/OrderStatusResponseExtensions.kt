/*
 * Derives display values from an order status response: times, icons, descriptions, flags for the
 * phone, map, chat, detail and QR pay actions, and a pick-up section. Most step lookups take the
 * first step whose state equals the IN_PROGRESS value, so step order decides which step counts.
 * Action checks find the first action with a given code and pass its activated flag through
 * toNotNullable. Date fields are parsed with the pattern yyyy-MM-dd'T'HH:mm:ssZ and formatted with
 * toTime.
 */
package com.renretix.orderstatus.extensions

import com.renretix.commons.util.extensions.getDiffInMinutes
import com.renretix.commons.util.extensions.toDate
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.extensions.toTime
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.models.filter.shops.VerticalType
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.utils.enums.ActionCode
import com.renretix.orderstatus.utils.enums.OrderState
import com.renretix.orderstatus.utils.enums.OrderStepCode
import com.renretix.orderstatus.view.uimodels.Section
import com.renretix.orderstatus.view.uimodels.SectionDelivery
import java.util.Date

/**
 * Safe calls let a null response or a missing cancellation action reach notNull as null.
 */
fun OrderStatusResponse?.cancelHasReorder(): Boolean =
    this?.actions?.firstOrNull { it.code == ActionCode.CANCELLATION_BUTTON.value }.notNull()

fun OrderStatusResponse.getOrderStatusTime(): String =
    steps.firstOrNull { it.state == OrderState.IN_PROGRESS.value }?.date.orEmpty()

/**
 * Interpolation prints a missing step code as the text null, so a response with no in-progress
 * step gives its state, then null, then its type, joined by commas.
 */
fun OrderStatusResponse.getOrderInProgress(): String =
    "$state,${steps.firstOrNull { it.state == OrderState.IN_PROGRESS.value }?.code},$type"

/**
 * A QUEUED step wins over a PENDING one, and with neither the date is empty.
 */
fun OrderStatusResponse.getOrderDate(): String =
    (steps.firstOrNull { it.code == OrderStepCode.QUEUED.value }
        ?: steps.firstOrNull { it.code == OrderStepCode.PENDING.value })?.date
        .orEmpty()

fun OrderStatusResponse.getOrderIcon(): String =
    steps.firstOrNull { it.state == OrderState.IN_PROGRESS.value }?.icon.orEmpty()

fun OrderStatusResponse.getCanceledOrderDescription(): String =
    steps
        .firstOrNull { it.state == OrderState.IN_PROGRESS.value }
        ?.incidents
        ?.firstOrNull()
        ?.description.orEmpty()

fun OrderStatusResponse.isPhoneEnabled(): Boolean {
    val step = steps.firstOrNull { it.state == OrderState.IN_PROGRESS.value }
    // Needs a non-empty phone list whose first entry is not "0", and an in-progress step that is
    // neither QUEUED nor PENDING; with no in-progress step, both code checks pass.
    return !vendor?.phones.isNullOrEmpty()
            && vendor?.phones?.firstOrNull() != 0.toString()
            && step?.code != OrderStepCode.QUEUED.value
            && step?.code != OrderStepCode.PENDING.value
}

fun OrderStatusResponse.isMapEnabled(): Boolean =
    actions.firstOrNull { it.code == ActionCode.TRACKING_MAP.value }?.activated.toNotNullable()

fun OrderStatusResponse.isChatEnabled(): Boolean =
    actions.firstOrNull { it.code == ActionCode.RIDER_CHAT.value }?.activated.toNotNullable()

fun OrderStatusResponse.isOrderDetailEnabled(): Boolean =
    actions.firstOrNull { it.code == ActionCode.ORDER_DETAILS.value }?.activated.toNotNullable()

fun OrderStatusResponse.getVendorPhone(): String =
    vendor?.phones?.firstOrNull().orEmpty()

fun OrderStatusResponse.getTimeDiffOrderTimeMax(): String =
    deliveryAt?.to?.toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.getDiffInMinutes(Date()).toString()


fun OrderStatusResponse.shouldShowQrPay(): Boolean =
    actions.firstOrNull { it.code == ActionCode.QR_PAY.value }.notNull()

fun OrderStatusResponse.asPickUpUiModel(
    titlePrefix: String = String.empty(),
    descriptionPrefix: String = String.empty()
): Section =
    SectionDelivery(
        type = Section.Type.PHONE,
        title = "$titlePrefix ${vendor?.name}".trim(),
        description = "$descriptionPrefix #$id".trim(),
        imageUrl = vendor?.logo,
        enabledAction = Section.Action.PHONE,
        enabled = isPhoneEnabled()
    )

fun OrderStatusResponse.isCourierVertical() = business == VerticalType.COURIER.name

fun OrderStatusResponse.isRestaurantVertical() = business == VerticalType.RESTAURANT.name

fun OrderStatusResponse.getPaymentMethodSelected(): String {
    return payment?.let {
        // For example, an online payment with id 7 gives "Online-7".
        val paymentMethod = if (it.online) PAYMENT_ONLINE else PAYMENT_DELIVERY
        "$paymentMethod-${it.id}"
    } ?: "(not set)"
}

fun OrderStatusResponse.getRangeTime(): String {
    // A bound that fails to parse prints as null, so either side of the range can read null.
    val timeFrom = this.deliveryAt?.from.toNotNullable().toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.toTime()
    val timeTo = this.deliveryAt?.to.toNotNullable().toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.toTime()
    return "$timeFrom - $timeTo"
}

fun OrderStatusResponse.getDeliveryTimeRange(): String {
    val timeFrom = deliveryAt?.from.toNotNullable().toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.toTime()
    val timeTo = deliveryAt?.to.toNotNullable().toDate("yyyy-MM-dd'T'HH:mm:ssZ")?.toTime()
    return "$timeFrom - $timeTo"
}

private const val PAYMENT_DELIVERY = "Delivery"

private const val PAYMENT_ONLINE = "Online"

const val CLOSE_ACTION = "close_action"
