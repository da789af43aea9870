/*
 * Backs the checkout's text and tracking needs with Android resources and tracking helpers. Error
 * texts come from string resources. The selection event is built from the session, the checkout
 * repository, the injected payment state and the wallet tracker. Experiment results are tracked
 * through their own extension.
 */
package com.renretix.presenters.checkout.checkoutcontextwrapper

import android.content.Context
import com.renretix.R
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.handlers.gtmtracking.events.PaymentMethodsEvents
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.wallet.domain.tracking.WalletTracking

class CheckoutContextWrapperImpl(
    private val context: Context,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val walletTracking: WalletTracking,
    private val paymentMethodsEvents: PaymentMethodsEvents
) : CheckOutContextWrapper {

    /**
     * The payment state comes from the DI component's delegate, not the constructor, and is passed
     * into the selection event.
     */
    private val paymentState: PaymentState by PeyaKoinJavaComponent.inject(PaymentState::class.java)

    override fun getWalletBalanceError(): String = context.getString(R.string.checkout_wallet_balance_error)

    /**
     * availableFunds is passed unchanged as the format argument of the resource string.
     */
    override fun insufficientFunds(availableFunds: String?): String =
        context.getString(R.string.checkout_online_payment_insufficient_funds, availableFunds)

    override fun notAuthorized(): String = context.getString(R.string.checkout_online_payment_not_authorized)

    /**
     * Tracks the payment method chosen for the shop; with no shop or no method nothing is sent.
     */
    override fun paymentMethodSelection(session: Session, shop: Shop?, paymentMethod: PaymentMethod?) {
        // The shop and method are only checked here; the event below does not use them.
        if (shop == null || paymentMethod == null) return
        // The event reads the selection from the repository and payment state, then is sent right
        // away.
        paymentMethodsEvents.getSelectionEvent(session, checkoutStateRepository, paymentState, walletTracking).send()
    }

    override fun trackEventFWF(fwfResult: FwfResult?) {
        // A null result tracks nothing.
        fwfResult?.trackFwfEvent()
    }
}
