/*
 * Fetches the tips configuration for checkout or for an order review, mapping each response
 * through toTipsConfiguration.
 */
package com.renretix.tips.services.datasources

import com.renretix.tips.businesslogic.entities.TipsConfiguration
import com.renretix.tips.extensions.toTipsConfiguration
import com.renretix.tips.services.apiclient.ConfigServiceApi
import com.renretix.tips.services.dtos.ConfigurationRequest

class ConfigDataSource(private val apiClient: ConfigServiceApi) {

    /**
     * Passes each request field through by name; the result is null when the response is not
     * enabled or has no configuration.
     */
    suspend fun getCheckoutConfig(
        dataRequest: ConfigurationRequest
    ): TipsConfiguration? =
        apiClient.getCheckoutConfig(
            country = dataRequest.country,
            paymentMethod = dataRequest.paymentMethod,
            deliveryType = dataRequest.deliveryType,
            wallet = dataRequest.wallet,
            pickup = dataRequest.pickup,
            userId = dataRequest.userId,
            cartGuid = dataRequest.cartGuid,
            variation = dataRequest.variation
        ).toTipsConfiguration()

    /**
     * Maps the response the same way as checkout, but sends only country, user and order.
     */
    suspend fun getReviewConfig(
        country: String,
        userId: Long,
        orderId: String
    ): TipsConfiguration? =
        apiClient.getReviewConfig(
            country = country,
            userId = userId,
            orderId = orderId
        ).toTipsConfiguration()
}
