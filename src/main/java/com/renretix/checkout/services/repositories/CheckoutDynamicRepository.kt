/*
 * Callback contract for the billing form: fetch its configuration, then check the filled fields.
 * Failures are reported as BaseViewModel.ServiceResult.
 */
package com.renretix.checkout.services.repositories

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent

/**
 * Contract of CheckoutDynamicRepositoryImpl, the implementation the app binds for it.
 */
interface CheckoutDynamicRepository {
    /**
     * fieldsToCheck maps each field's name to its text. The result list may be null.
     */
    fun checkBillingInfo(fieldsToCheck: Map<String, String>, validateUrl: String, checkBillingFieldsResponse: (List<BillingFieldValidation>?) -> Unit, error: (baseServiceResult: BaseViewModel.ServiceResult) -> Unit)
    /**
     * The delivered component may be null.
     */
    fun getBillingConfiguration(countryId: Long, partnerId: Long, dynamicComponent: (DynamicComponent?) -> Unit, error: (baseServiceResult: BaseViewModel.ServiceResult) -> Unit)
}
