package com.renretix.cart.service.implementation.session.utils

import com.renretix.cart.service.repository.models.PrOrderTimesItem
import com.renretix.cart.service.repository.models.PreOrderTimeResponse
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.shopping.DeliveryDate
import com.renretix.models.results.CartPreorderTimeSingle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the delivery times the user can choose from the cart's pre-order slots: "as soon as
 * possible" first when the shop takes it, then each slot ("Deliver between 12:00 and 12:30 h", or
 * "Pick up between ..." for a pick-up shop). The last list prepared is kept, with the checkout
 * state's pre-order times.
 */
class DeliveryTimeHelper(
    private val contextWrapper: ContextWrapper,
    private val checkoutStateRepository: CheckoutStateRepository,
) {
    private var timeList: List<DeliveryDate> = emptyList()

    /** The text of the time chosen by default: the first of the list. */
    val selectedTime: String?
        get() = timeList.firstOrNull()?.scheduleToShow

    fun getTimeList(): List<DeliveryDate> = timeList

    fun prepareTimeList(times: List<CartPreorderTimeSingle>, asap: Boolean) {
        store(buildList(times.map { Slot(it.from, it.to, it.orderAvailable) }, false, asap))
    }

    fun prepareTimeList(response: PreOrderTimeResponse, asap: Boolean) {
        store(processDeliveryDateList(response.preordertimes.orEmpty(), false, asap))
    }

    /** The slots as delivery times; with [capacityCheck], full slots are left out. */
    fun processDeliveryDateList(
        deliveryTimes: List<PrOrderTimesItem>,
        capacityCheck: Boolean,
        asap: Boolean,
    ): List<DeliveryDate> = buildList(deliveryTimes.map { Slot(it.from, it.to, it.orderAvailable) }, capacityCheck, asap)

    /** "As soon as possible", with no complete date. */
    fun getInitialDate(): DeliveryDate = asapDate()

    /** The date sent with the order for the time chosen: none for "as soon as possible". */
    fun getCompleteDateFromTimeSelected(deliveryDate: DeliveryDate): String =
        if (deliveryDate.isAsSoonAsPosible) {
            NO_TIME
        } else {
            deliveryDate.completeDate?.takeIf { it.isNotEmpty() && it != NO_TIME }
                ?: timeList.firstOrNull { it.scheduleToShow == deliveryDate.scheduleToShow }?.completeDate
                ?: NO_TIME
        }

    private fun store(list: List<DeliveryDate>) {
        timeList = list
        checkoutStateRepository.cartPreorderTimesResult = list
    }

    private fun asapDate() = DeliveryDate(
        contextWrapper.getTextCartPreOrderOpen(), NO_TIME, null, null,
        DeliveryDate.TimeType.AS_SOON_AS_POSIBLE, 0
    )

    private fun buildList(slots: List<Slot>, capacityCheck: Boolean, asap: Boolean): List<DeliveryDate> {
        val list = mutableListOf<DeliveryDate>()
        if (asap) list.add(asapDate())
        val start = if (checkoutStateRepository.selectedShop?.isPickUp == true) {
            contextWrapper.getTextPickupSchedule()
        } else {
            contextWrapper.getTextScheduleStart()
        }
        slots.forEach { slot ->
            val from = parse(slot.from) ?: return@forEach
            val to = parse(slot.to) ?: from
            if (capacityCheck && slot.orderAvailable <= 0) return@forEach
            val text = "$start ${hour(from)} ${contextWrapper.getTextAnd()} ${hour(to)} ${contextWrapper.getTextPreOrderHs()}"
            list.add(DeliveryDate(text, slot.from, from, to, null, slot.orderAvailable))
        }
        return list
    }

    private fun parse(value: String?): Date? = try {
        value?.let { SimpleDateFormat(SERVICE_PATTERN, Locale.US).parse(it) }
    } catch (e: ParseException) {
        null
    }

    private fun hour(date: Date) = SimpleDateFormat(HOUR_PATTERN, Locale.US).format(date)

    private class Slot(val from: String?, val to: String?, val orderAvailable: Int)

    companion object {
        /** The complete date of a time that has none ("as soon as possible"). */
        const val NO_TIME = "No Time"
        private const val SERVICE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        private const val HOUR_PATTERN = "HH:mm"
    }
}
