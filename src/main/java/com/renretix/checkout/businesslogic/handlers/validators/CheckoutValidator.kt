package com.renretix.checkout.businesslogic.handlers.validators

import com.renretix.checkout.businesslogic.handlers.DetailRowActions
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.payments.repositories.PaymentStateRepository

/**
 * Checks the order before it is sent, in the order the user sees the rows (address, phone for a
 * pick-up, delivery time, payment, cash amount), and counts each kind of error for tracking. Only
 * the first failing check is hinted to the user.
 */
class CheckoutValidator(
    private val addressFieldValidator: AddressFieldValidator,
    private val cashAmountFieldValidator: CashAmountFieldValidator,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository
) {
    var errorsAddressNotSubmitted = 0
        private set
    var errorsNoPhoneSelectedForPickup = 0
        private set
    var errorNoScheduleSelected = 0
        private set
    var errorOnPayment = 0
        private set
    var errorOnDeliveryPaymentMethod = 0
        private set

    /**
     * Failed validations whose only cause is the delivery time: they are tracked by their own
     * count and left out of the total.
     */
    var errorsToDiscountForTracking = 0
        private set

    private fun isPhoneValid(): Boolean =
        !checkoutStateRepository.isPickUp || !checkoutStateRepository.selectedPhoneNumber.isNullOrBlank()

    private fun isScheduleValid(): Boolean = checkoutStateRepository.selectedDeliveryTime != null

    private fun isPaymentValid(): Boolean =
        checkoutStateRepository.isFreeOrder || paymentStateRepository.paymentState.selectedPaymentMethod != null

    fun validateModel(): Boolean {
        val addressValid = addressFieldValidator.isValid()
        val phoneValid = isPhoneValid()
        val scheduleValid = isScheduleValid()
        val paymentValid = isPaymentValid()
        val cashAmountValid = cashAmountFieldValidator.isValid()
        if (!addressValid) errorsAddressNotSubmitted++
        if (!phoneValid) errorsNoPhoneSelectedForPickup++
        if (!scheduleValid) errorNoScheduleSelected++
        if (!paymentValid) errorOnPayment++
        if (!cashAmountValid) errorOnDeliveryPaymentMethod++
        val othersValid = addressValid && phoneValid && paymentValid && cashAmountValid
        if (othersValid && !scheduleValid) errorsToDiscountForTracking++
        return othersValid && scheduleValid
    }

    fun hintErrorToUser(detailRowActions: DetailRowActions) {
        when {
            !addressFieldValidator.isValid() -> addressFieldValidator.hintErrorToUser(detailRowActions)
            !isPhoneValid() -> detailRowActions.onUserPhoneClicked()
            !isScheduleValid() -> detailRowActions.onDeliveryTimeClicked()
        }
    }
}
