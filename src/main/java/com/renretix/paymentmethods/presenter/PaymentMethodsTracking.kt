package com.renretix.paymentmethods.presenter

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.handlers.gtmtracking.events.PaymentMethodsEvents
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.wallet.domain.tracking.WalletTracking
import org.koin.core.inject

/**
 * The payment methods screens' tracking: the list loaded, a method chosen or the screen left
 * without one (each with the wallet's state), the flags the screen asked for, and a card added
 * from the wallet's top-up.
 */
class PaymentMethodsTracking(private val paymentMethodsEvents: PaymentMethodsEvents) : PeyaKoinComponent {

    private val session: Session by inject()
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val paymentState: PaymentState by inject()
    private val walletTracking: WalletTracking by inject()

    fun trackPaymentMethodLoaded(shop: Shop?, origin: String?, step: String, creditCards: ArrayList<CreditCard>?) {
        shop ?: return
        paymentMethodsEvents.getLoadingEvent(
            shop, origin.orEmpty(), step, creditCards, walletTracking.getPaymentStatus(), walletTracking.getBalance()
        ).send()
    }

    fun trackPaymentMethodSelected() {
        paymentMethodsEvents.getSelectionEvent(session, checkoutStateRepository, paymentState, walletTracking).send()
    }

    fun trackPaymentMethodOmitted(shop: Shop?, creditCards: ArrayList<CreditCard>?) {
        shop ?: return
        paymentMethodsEvents.getOmittedEvent(shop, creditCards, walletTracking.getPaymentStatus(), walletTracking.getBalance()).send()
    }

    /** The debit/credit filter's flag, as the screen got it. */
    fun trackEventFwf(fwfResult: FwfResult?) {
        fwfResult?.let { trackFwfEvent(it) }
    }

    /** The QR and card-form flags, as the screen got them. */
    fun trackEventFwfFeature(fwfResult: FwfResult?) {
        fwfResult?.let { trackFwfEvent(it) }
    }

    fun topUpAddCard() {
        paymentMethodsEvents.topUpAddCard()
    }
}
