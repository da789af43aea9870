/*
 * Wraps the billing API client's callback calls for validating billing fields and fetching billing
 * configuration. Successful results are forwarded unchanged, and every service error is turned
 * into a view-model result. Errors judged connectivity-related become an EMPTY result, and all
 * others become a FAIL carrying the default connection error. Both methods share this error
 * mapping through one private extension.
 */
package com.renretix.checkout.services.repositories

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.checkout.services.apiclient.BillingApiClient
import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.errors.ConnectionError
import com.renretix.models.errors.ServiceError

class CheckoutDynamicRepositoryImpl(private val billingApiClient: BillingApiClient) : CheckoutDynamicRepository {

    /**
     * Codes 601 and 602 always count as connectivity errors, while code 600 counts only when its
     * message contains "Unsatisfiable", case-insensitively.
     */
    private fun ServiceError.isInternetError() = (this.internalCode == 600 && this.message?.contains("Unsatisfiable", true).toNotNullable()) || (this.internalCode == 601 || this.internalCode == 602)

    override fun checkBillingInfo(
        fieldsToCheck: Map<String, String>,
        validateUrl: String,
        checkBillingFieldsResponse: (List<BillingFieldValidation>?) -> Unit,
        error: (baseServiceResult: BaseViewModel.ServiceResult) -> Unit
    ) {
        billingApiClient.checkBillingFields(
            fieldsToCheck,
            validateUrl,
            { serviceError ->
                if (serviceError.isInternetError())
                    error(BaseViewModel.ServiceResult.EMPTY())
                else
                    error(BaseViewModel.ServiceResult.FAIL(ConnectionError.default))
            }
        ) {
            checkBillingFieldsResponse(it)
        }
    }

    override fun getBillingConfiguration(
        countryId: Long,
        partnerId: Long,
        dynamicComponent: (DynamicComponent?) -> Unit,
        error: (baseServiceResult: BaseViewModel.ServiceResult) -> Unit
    ) {
        billingApiClient.getBillingConfiguration(
            countryId,
            partnerId,
            { serviceError ->
                if (serviceError.isInternetError())
                    error(BaseViewModel.ServiceResult.EMPTY())
                else
                    error(BaseViewModel.ServiceResult.FAIL(ConnectionError.default))
            }
        ) {
            dynamicComponent(it)
        }
    }
}
