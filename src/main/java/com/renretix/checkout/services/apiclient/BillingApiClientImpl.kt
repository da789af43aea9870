/*
 * Implements BillingApiClient by building a deferred request from a BillingApi endpoint through
 * ApiClient and handing it to ApiManager, which runs the error, finish and result callbacks. Both
 * methods follow the same two steps, first creating the call and then passing it on. Success only
 * forwards the parsed result to onSuccess.
 */
package com.renretix.checkout.services.apiclient

import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient

class BillingApiClientImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : BillingApiClient {

    override fun checkBillingFields(
        billingFields : Map<String, String>,
        validateUrl : String,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((List<BillingFieldValidation>?) -> Unit)?
    ) {
        // The created BillingApi is invoked at once with the field map and URL, so the deferred
        // exists before ApiManager receives it.
        val call = apiClient.create(BillingApi::class, BillingApi::checkBillingInfoAsync)
            .checkBillingInfoAsync(billingFields, validateUrl)
        // A null onSuccess drops the result, while onError and onFinish still go to ApiManager
        // unchanged.
        apiManager.call(
            deferred = call,
            onError = onError,
            onFinish = onFinish,
            resultCallback = {
                onSuccess?.invoke(it)
            }
        )
    }

    override fun getBillingConfiguration(
        countryId: Long,
        partnerId: Long,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((DynamicComponent?) -> Unit)?
    ) {
        // Country and partner ids are passed in that order to the configuration endpoint.
        val apiCall = apiClient.create(BillingApi::class, BillingApi::getBillingConfigurationAsync)
            .getBillingConfigurationAsync(countryId, partnerId)
        // Same wiring as checkBillingFields, but the result is a single DynamicComponent rather
        // than a list.
        apiManager.call(
            deferred = apiCall,
            onError = onError,
            onFinish = onFinish,
            resultCallback = {
                onSuccess?.invoke(it)
            }
        )
    }
}
