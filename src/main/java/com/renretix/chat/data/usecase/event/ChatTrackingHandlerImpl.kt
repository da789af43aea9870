/*
 * Turns each chat bundle into a TrackingManager event under a fixed name, in the order
 * createEvent, addProperties, send. Loaded, sent and closed start from the shared properties that
 * common builds, and common needs a CommonsEventChat, so those bundle types must be one. Opened
 * builds its own properties without it.
 */
package com.renretix.chat.data.usecase.event

import com.renretix.chat.data.model.domain.BundleEventChatClosed
import com.renretix.chat.data.model.domain.BundleEventChatLoaded
import com.renretix.chat.data.model.domain.BundleEventChatOpened
import com.renretix.chat.data.model.domain.BundleEventChatSent
import com.renretix.chat.data.model.domain.CommonsEventChat
import com.renretix.tracking.TrackingManager

/** Each event is built from its bundle and sent at once. */
class ChatTrackingHandlerImpl : ChatTrackingHandler {

    /**
     * The four properties shared by loaded, message sent and closed; adding them first keeps those
     * keys the same across the three events.
     */
    private fun common(event: CommonsEventChat) = mapOf(
        "orderId" to event.orderId,
        "riderId" to event.riderId,
        "businessType" to event.businessType,
        "timestamp" to event.timestamp
    )

    /**
     * Some keys differ from the bundle's fields: whencallchatstart is sent as whenCallChatStart,
     * and timeDiffOrderTimeTmax as timeDiffOrderTimeMax, the key chatLoaded uses.
     */
    override fun chatOpened(event: BundleEventChatOpened) {
        TrackingManager.createEvent("chat.opened")
            .addProperties(
                "orderId" to event.orderId,
                "deliveryApp" to event.deliveryApp,
                "brandId" to event.brandId,
                "timeChatActivityOpen" to event.timeChatActivityOpen,
                "vendorId" to event.vendorId,
                "whenCallChatStart" to event.whencallchatstart,
                "orderPromisedDeliveryTime" to event.orderPromisedDeliveryTime,
                "timeDiffOrderTimeMax" to event.timeDiffOrderTimeTmax,
                "areaId" to event.areaId
            )
            .send()
    }

    override fun chatLoaded(event: BundleEventChatLoaded) {
        TrackingManager.createEvent("chat.loaded")
            .addProperties(common(event))
            .addProperties(
                "shopId" to event.shopId,
                "orderInProgress" to event.orderInProgress,
                "orderDate" to event.orderDate,
                "promisedDeliveryTime" to event.promisedDeliveryTime,
                "timeDiffOrderTimeMax" to event.timeDiffOrderTimeMax,
                "locationAreaAddress" to event.locationAreaAddress,
                "notificationActive" to event.notificationActive
            )
            .send()
    }

    override fun chatMessageSent(event: BundleEventChatSent) {
        TrackingManager.createEvent("chat.message_sent")
            .addProperties(common(event))
            .addProperties(
                "shopId" to event.shopId,
                "origin" to event.origin,
                "sentFrom" to event.sentFrom,
                "notificationActive" to event.notificationActive
            )
            .send()
    }

    override fun chatClosed(event: BundleEventChatClosed) {
        // Closed adds only one value, the time spent in the chat, so it uses addProperty.
        TrackingManager.createEvent("chat.closed")
            .addProperties(common(event))
            .addProperty("timeInChatInSeconds", event.timeInChatInSeconds)
            .send()
    }
}
