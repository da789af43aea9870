package com.renretix.paymentui.cardform.tracking

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.tracking.core.Events

/**
 * The card form's events: the card scanner opened and closed, the form proceeded (with the
 * errors counted on the way), a wallet top-up card added and the flags the form asked for.
 */
class CardFormTracking(
    private val paymentMethodsEvents: PaymentMethodsEvents,
    private val paymentStateRepository: PaymentStateRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
) {

    fun trackCardScanLaunchEvent() {
        checkoutStateRepository.selectedShop?.let {
            CardFormGtmHandler.trackCardScanAction(Events.CARD_SCAN_LAUNCHED, it, null)
        }
    }

    fun trackCardScanCloseEvent(action: String) {
        checkoutStateRepository.selectedShop?.let {
            CardFormGtmHandler.trackCardScanAction(Events.CARD_SCAN_CLOSED, it, action)
        }
    }

    /** The card being added is the card the user's online methods are read from. */
    internal fun trackCardProceed(cardOutcome: String, errorCounter: CardFormErrorCounter) {
        val paymentState = paymentStateRepository.getPaymentState()
        CardFormGtmHandler.trackCardFormProceeded(
            cardOutcome,
            errorCounter,
            checkoutStateRepository,
            listOfNotNull(paymentState.creditCardAdded),
            paymentState
        )
    }

    fun topUpAddCard() {
        paymentMethodsEvents.topUpAddCard()
    }

    fun trackFwf(feature: FwfResult) {
        CardFormGtmHandler.fwfEvent(feature)
    }
}
