package com.renretix.chat.data.model.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The chat-opened event: the order, its vertical (brand), shop and area, when the chat screen
 * opened, where the chat was started from and how the delivery stands against its promised time.
 */
@Parcelize
data class BundleEventChatOpened(
    var orderId: Long,
    var deliveryApp: String,
    var brandId: String,
    var timeChatActivityOpen: String,
    var vendorId: Long,
    var whencallchatstart: String,
    var orderPromisedDeliveryTime: String,
    var timeDiffOrderTimeTmax: String,
    var areaId: Long
) : Parcelable
