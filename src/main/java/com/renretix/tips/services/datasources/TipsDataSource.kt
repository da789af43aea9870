/*
 * Wraps the tips service: it reads an order's tip and sends a new tip, returning the service
 * results unchanged.
 */
package com.renretix.tips.services.datasources

import com.renretix.tips.services.apiclient.TipsServiceApi
import com.renretix.tips.services.dtos.SendTipRequest
import com.renretix.tips.services.dtos.TipDTO

class TipsDataSource(private val apiClient: TipsServiceApi) {
    suspend fun getTip(orderId: Long): TipDTO = apiClient.getTip(orderId)

    suspend fun sendTip(bodyRequest: SendTipRequest) {
        apiClient.sendTip(bodyRequest)
    }
}
