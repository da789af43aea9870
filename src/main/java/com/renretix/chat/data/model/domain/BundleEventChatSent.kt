/*
 * Parcelable chat-sent event that adds shop, origin, sender and notification-state fields to the
 * order fields it passes to CommonsEventChat.
 */
package com.renretix.chat.data.model.domain

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor's properties, the overridden
 * base fields included.
 */
@Parcelize
data class BundleEventChatSent(
    override var orderId: Long,
    override var riderId: String,
    override var businessType: String,
    override var timestamp: String,
    var shopId: Long,
    var origin: String,
    var sentFrom: String,
    var notificationActive: Int
) : CommonsEventChat(orderId, riderId, businessType, timestamp)
