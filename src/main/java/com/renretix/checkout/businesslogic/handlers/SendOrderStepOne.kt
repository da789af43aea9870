/*
 * This is the first order step: it validates the checkout form through checkOutViewModel.validator
 * and continues to stepTwo only if validation passes. The attempt is sent to tracking whether or
 * not validation passes.
 */
package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel

class SendOrderStepOne(
    stepTwo: SendOrderStepTwo,
    private val detailRowActions: DetailRowActions,
    private val checkOutViewModel: CheckOutViewModel,
    private val checkOutTracking: CheckOutTracking,
) : SendOrderStep() {

    init {
        setNextStep(stepTwo)
    }

    private fun fieldsAreValid(): Boolean {
        // The error flags passed to tracking below are read only after this validation has run.
        val validateFields = checkOutViewModel.validator.validateModel()
        if (!validateFields) {
            checkOutViewModel.addError()
            // On failure, the error count is incremented, the offending rows are hinted through
            // detailRowActions, and a generic validator error key is shown.
            checkOutViewModel.validator.hintErrorToUser(detailRowActions)
            checkOutViewModel.setCheckoutError("checkout_field_validator")
        }
        // Runs on both success and failure, so every attempt is tracked with the current error
        // details.
        checkOutTracking.transactionClicked(
                checkOutViewModel.errorCount,
                checkOutViewModel.validator.errorsAddressNotSubmitted,
                checkOutViewModel.validator.errorOnDeliveryPaymentMethod,
                checkOutViewModel.validator.errorsNoPhoneSelectedForPickup,
                checkOutViewModel.validator.errorNoScheduleSelected,
                checkOutViewModel.validator.errorOnPayment,
                checkOutViewModel.validator.errorsToDiscountForTracking
        )
        return validateFields
    }

    override suspend fun isValid() {
        // On failure the chain stops here; the user sees only the errors set in fieldsAreValid.
        if (fieldsAreValid()) {
            goNext()
        }
    }
}
