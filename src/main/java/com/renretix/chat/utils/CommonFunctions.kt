/*
 * Shared chat helpers. They build the event bundle for an opened chat, send connection and service
 * failures to the report handler, pull one segment out of a rider id, and post a rider name to
 * LiveData for the toolbar.
 */
package com.renretix.chat.utils

import androidx.lifecycle.MutableLiveData
import com.renretix.chat.data.model.domain.BundleEventChatOpened
import com.renretix.chat.data.usecase.event.TimeCounter
import com.renretix.chat.extensions.getPromisedDeliveryTime
import com.renretix.chat.extensions.getTimeDiffOrderTimeMax
import com.renretix.chat.extensions.getVendorId
import com.renretix.commons.util.extensions.toIso8601Date
import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.orNoSet
import com.renretix.models.location.repositories.LocationDataRepository
import java.util.Date

/**
 * Every input may be missing. Null ids and order fields fall back through toNotNullable or
 * orNoSet, deliveryApp is always empty, and the open time is the counter's initChatTime formatted
 * as an ISO 8601 string.
 */
internal fun bundleEventOpenDHChat(orderId: Long?, orderResponse: OrderResponse?, timeCounter: TimeCounter, locationDataRepository: LocationDataRepository, origin: String): BundleEventChatOpened {
    return BundleEventChatOpened(
        orderId = orderId.toNotNullable(),
        deliveryApp = String.empty(),
        brandId = orderResponse?.business.toNotNullable(),
        timeChatActivityOpen = Date(timeCounter.initChatTime).toIso8601Date(),
        vendorId = orderResponse?.getVendorId().toNotNullable(),
        whencallchatstart = origin,
        orderPromisedDeliveryTime = orderResponse?.getPromisedDeliveryTime().toNotNullable(),
        timeDiffOrderTimeTmax = orderResponse?.getTimeDiffOrderTimeMax().orNoSet(),
        areaId = locationDataRepository.selectedArea?.id.toNotNullable())
}

/**
 * The logged exception carries the code from ChatConnectionException.getExceptionCode() under the
 * fixed tag.
 */
internal fun logSendBirdFailed(reportHandler: ReportHandlerInterface) {
    reportHandler.logExceptionHandler(
        "SENDBIRD_CHAT",
        Exception("Could not connect to SendBird service. " +
                "Error code:${ChatConnectionException.getExceptionCode()}"))
}

/**
 * The order id is appended right after message with no separator, so message must supply its own
 * trailing space or punctuation.
 */
internal fun logServiceFailed(reportHandler: ReportHandlerInterface, orderId: Long?, tag: String, message: String) {
    reportHandler.logExceptionHandler(tag, Exception(message + orderId.toNotNullable()))
}

/**
 * The placeholder may be null, and null is posted as is.
 */
private fun showRiderDefaultName(riderName: MutableLiveData<String>, riderCardPlaceholder: String?) {
    riderName.postValue(riderCardPlaceholder)
}

/**
 * Returns the third dash-separated segment when there are more than two segments, otherwise the
 * whole id through orNoSet. For example, "a-b-c-d" splits into four parts and yields "c", while
 * "a-b" has only two parts and yields "a-b".
 */
internal fun splitRiderId(riderId: String) = if (riderId.contains("-")) {
    val arrayRiderId = riderId.split("-")
    if (arrayRiderId.size > 2) {
        arrayRiderId[2]
    } else {
        riderId.orNoSet()
    }
} else {
    riderId.orNoSet()
}

/**
 * postValue may be called off the main thread. Observers receive the value later on the main
 * thread, and a pending value that has not been delivered yet is replaced.
 */
internal fun updateToolbarTitle(riderName: MutableLiveData<String>, riderCardPlaceholder: String) = if (
    riderCardPlaceholder.isNotEmpty()){
    riderName.postValue(riderCardPlaceholder)
} else {
    showRiderDefaultName(riderName, riderCardPlaceholder)
}
