package com.renretix.wallet_npo.qr.actions

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet_npo.qr.domain.DeliveryConfirmation
import com.renretix.wallet_npo.qr.domain.OrderResponse
import com.renretix.wallet_npo.qr.services.QrService

/** Confirms an order's delivery with the code read; a code the service refuses throws. */
class ConfirmDelivery(apiClient: ApiClient) {
    private val qrService = apiClient.create(QrService::class, QrService::confirmDelivery)

    suspend operator fun invoke(confirmation: DeliveryConfirmation) {
        qrService.confirmDelivery(confirmation.orderId, confirmation)
    }
}

/** The order as the service has it. */
class GetOrder(apiClient: ApiClient) {
    private val qrService = apiClient.create(QrService::class, QrService::getOrder)

    suspend operator fun invoke(orderId: Long): OrderResponse = qrService.getOrder(orderId)
}
