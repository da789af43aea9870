package com.taltedex.customerchat.data.chat.common.model

import java.io.Serializable

/** The delivery a customer chat is about: the order, its shop and its rider. */
data class DeliveryInfo(
    val orderId: Long,
    val vendorId: String?,
    val vendorName: String?,
    val countryCode: String?,
    val riderId: String?,
    val riderName: String?,
    val riderImageUrl: String?
) : Serializable
