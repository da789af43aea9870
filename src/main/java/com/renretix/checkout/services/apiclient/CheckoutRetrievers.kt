/*
 * Each service call builds a CheckoutApi through apiClient, naming the one method it uses, then
 * calls it. The result is returned either unchanged or reduced to one field. The checkout rows
 * come straight from checkoutRepository, and no state is kept between calls.
 */
package com.renretix.checkout.services.apiclient

import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.checkout.businesslogic.handlers.TicketRowActions
import com.renretix.checkout.services.repositories.CheckoutRepository
import com.renretix.models.extensions.empty
import com.renretix.models.models.profile.User
import com.renretix.models.tracking.TrackingResult
import com.renretix.orderui.view.uimodels.ItemConfiguration
import com.renretix.servicecore.internal.core.ApiClient

/**
 * What the checkout's use cases fetch: the checkout's rows (from the checkout repository) and the
 * checkout's calls to the services.
 */
class CheckoutRetrievers(
    private val apiClient: ApiClient,
    private val checkoutRepository: CheckoutRepository,
) {
    /**
     * Hands the ticket, detail and payment-edit callbacks to the repository, which builds the row
     * list with them.
     */
    suspend fun getCheckOutConfiguration(
        ticketRowActions: TicketRowActions,
        detailRowActions: DetailRowActions,
        editPayment: () -> Unit
    ): List<ItemConfiguration> = checkoutRepository.getCheckoutConfiguration(ticketRowActions, detailRowActions, editPayment)

    /**
     * Returns only the recentlyOrdered flag of the response, not the response object.
     */
    suspend fun getRecentlyOrder(partnerId: Long): Boolean =
        apiClient.create(CheckoutApi::class, CheckoutApi::getRecentlyOrdered).getRecentlyOrdered(partnerId).recentlyOrdered

    /**
     * Each map entry becomes one query parameter of the tracking request.
     */
    suspend fun getTrackingInfo(params: MutableMap<String, String>): TrackingResult =
        apiClient.create(CheckoutApi::class, CheckoutApi::getTrackingInfo).getTrackingInfo(params)

    suspend fun postTermsAndCondition(countryId: Long) {
        apiClient.create(CheckoutApi::class, CheckoutApi::postTermsAndConditions).postTermsAndConditions(countryId)
    }

    /**
     * A null countryId is replaced by String.empty() before it fills the path.
     */
    suspend fun putUserForCountry(user: User, countryId: String?) {
        apiClient.create(CheckoutApi::class, CheckoutApi::putUserForCountry)
            .putUserForCountry(countryId ?: String.empty(), user)
    }
}
