/*
 * Callback-style access to the billing form's configuration and to the check of its filled fields.
 */
package com.renretix.checkout.services.apiclient

import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.models.errors.ServiceError

/**
 * Contract of BillingApiClientImpl, the implementation the app binds for it.
 */
interface BillingApiClient {
    /**
     * validateUrl is the full address the fields are posted to. onFinish may be left out, but
     * onError and onSuccess must be given, even if null.
     */
    fun checkBillingFields(billingFields : Map<String, String>, validateUrl : String, onError: ((ServiceError) -> Unit)?, onFinish: (() -> Unit)? = null, onSuccess: ((List<BillingFieldValidation>?) -> Unit)?)
    /**
     * Same callback shape, keyed by a country and partner pair.
     */
    fun getBillingConfiguration(countryId: Long, partnerId: Long, onError: ((ServiceError) -> Unit)?, onFinish: (() -> Unit)? = null, onSuccess: ((DynamicComponent?) -> Unit)?)
}
