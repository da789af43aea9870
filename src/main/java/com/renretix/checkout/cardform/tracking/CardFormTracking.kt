/*
 * Turns the checkout card form's actions into tracking calls. The scanner and proceed events go
 * through CardFormGtmHandler with the selected shop or the checkout state. The CVV length goes
 * through TrackingManager directly.
 */
package com.renretix.checkout.cardform.tracking

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.payment.PaymentState
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper
import com.renretix.paymentui.cardform.tracking.CardFormGtmHandler
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events

/**
 * The checkout card form's events: the card scanner opened and closed, the form proceeded with the
 * errors counted on the way and the user's cards, the security code's length and the flags asked.
 */
class CardFormTracking(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val ccDataHelper: PaymentMethodsCCDataHelper
) : PeyaKoinComponent {

    /**
     * Injected rather than passed in, and handed whole to trackCardFormProceeded.
     */
    private val paymentState: PaymentState by inject()

    fun trackCardScanLaunchEvent() {
        // Without a selected shop nothing is sent; the same holds when the scanner closes.
        checkoutStateRepository.selectedShop?.let {
            // The launch event carries no action; only the close event passes one.
            CardFormGtmHandler.trackCardScanAction(Events.CARD_SCAN_LAUNCHED, it, null)
        }
    }

    fun trackCardScanCloseEvent(action: String) {
        checkoutStateRepository.selectedShop?.let {
            CardFormGtmHandler.trackCardScanAction(Events.CARD_SCAN_CLOSED, it, action)
        }
    }

    internal fun trackCardProceed(cardOutcome: String, errorCounter: CardFormErrorCounter) {
        // A null card list is sent as an empty one.
        CardFormGtmHandler.trackCardFormProceeded(
            cardOutcome,
            errorCounter,
            checkoutStateRepository,
            ccDataHelper.creditCards.orEmpty(),
            paymentState
        )
    }

    fun trackCardCVVLength(length: String) {
        // The length arrives as text and is sent unchanged under cvvLength.
        TrackingManager.getEvent(CVV_LENGTH_EVENT)
            .addProperties(CVV_LENGTH to length)
            .send()
    }

    fun trackFwf(feature: FwfResult) {
        CardFormGtmHandler.fwfEvent(feature)
    }

    companion object {
        private const val CVV_LENGTH_EVENT = "card_form_cvv_length"
        private const val CVV_LENGTH = "cvvLength"
    }
}
