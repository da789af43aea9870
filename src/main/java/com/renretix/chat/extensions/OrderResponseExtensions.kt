package com.renretix.chat.extensions

import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.commons.util.extensions.getDiffInMinutes
import com.renretix.commons.util.extensions.toDate
import java.util.Date

private const val DELIVERY_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

fun OrderResponse.getVendorId(): Long? = vendor?.id

/** The end of the promised delivery window, as the service gives it. */
fun OrderResponse.getPromisedDeliveryTime(): String? = deliveryAt?.to

/** Minutes between the end of the promised window and now; null without a readable window. */
fun OrderResponse.getTimeDiffOrderTimeMax(): String? =
    deliveryAt?.to?.toDate(DELIVERY_DATE_PATTERN)?.getDiffInMinutes(Date())?.toString()
