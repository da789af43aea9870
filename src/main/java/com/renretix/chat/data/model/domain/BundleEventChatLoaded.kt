/*
 * Carries a chat-loaded event as a Parcelable data class. It passes the four shared fields to
 * CommonsEventChat and adds order, shop, timing, location and notification details, most of them
 * held as strings.
 */
package com.renretix.chat.data.model.domain

import kotlinx.android.parcel.Parcelize

/**
 * Every property is a var, so the event can change after it is built. The generated equals and
 * hashCode compare all eleven constructor properties.
 */
@Parcelize
data class BundleEventChatLoaded(override var orderId: Long,
                                 override var riderId: String,
                                 override var businessType: String,
                                 override var timestamp: String,
                                 var shopId: Long,
                                 var orderInProgress: String,
                                 var orderDate: String,
                                 var promisedDeliveryTime: String,
                                 var timeDiffOrderTimeMax: String,
                                 var locationAreaAddress: Long,
                                 var notificationActive: Int
) : CommonsEventChat(orderId, riderId, businessType, timestamp)
