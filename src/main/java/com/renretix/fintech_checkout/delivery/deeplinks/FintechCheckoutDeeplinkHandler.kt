/*
 * Handles the checkout/start deep link by either opening checkout with a card the backend has
 * already picked, or falling back to the caller's failedEvaluation. gotoActivity clears the
 * default-payment flag, requires a logged-in user and a selected country, then reads two feature
 * flags. Only when the default-payment A/B flag is on with the expected variation does it call
 * StartCheckout. On success it writes the card, payment method and cart into the shared
 * PaymentState and CheckoutStateRepository before navigating. Every other path invokes
 * failedEvaluation, and failedEvaluationFun builds a fallback that opens payment methods with the
 * cart origin.
 */
package com.renretix.fintech_checkout.delivery.deeplinks

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.cart.service.extension.CartExtension
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.flows.checkout.CheckoutFlows
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fintech_checkout.domain.actions.StartCheckout
import com.renretix.fintech_checkout.domain.entities.StartCheckoutBody
import com.renretix.fintech_checkout.infraestructure.FintechCheckoutFwfFeatures
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentState
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.wallet.infrastructure.WalletFwfFeatures
import java.util.Locale

/**
 * The three annotations register one host/path pair, taken from the companion constants, for
 * app-scheme, host-less and web links.
 */
@AppDeepLink("/${FintechCheckoutDeeplinkHandler.DEEP_LINK_HOST}/${FintechCheckoutDeeplinkHandler.DEEP_LINK_PATH}")
@NoHostDeepLink(value = ["//${FintechCheckoutDeeplinkHandler.DEEP_LINK_HOST}/${FintechCheckoutDeeplinkHandler.DEEP_LINK_PATH}"])
@WebDeepLink(value = ["/${FintechCheckoutDeeplinkHandler.DEEP_LINK_HOST}/${FintechCheckoutDeeplinkHandler.DEEP_LINK_PATH}"])
public class FintechCheckoutDeeplinkHandler(
    private val fwfExecutor: FwfExecutor,
    private val navigationUtils: NavigationCommandI,
    private val checkoutFlows: CheckoutFlows,
    private val paymentState: PaymentState,
    private val checkoutState: CheckoutStateRepository,
    private val locationRepo: LocationDataRepository,
    private val startCheckout: StartCheckout,
) : BaseDeeplinkHandler(), PeyaKoinComponent {

    override fun failedEvaluationFun(activity: Activity): () -> Unit =
        { navigationUtils.goToPaymentMethods(activity, true, true, CART_ORIGIN) }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // Set by the A/B flag callback and read in after, so the decision to call StartCheckout
        // rests on this local.
        var defaultPmAbEnabled = false
        // Reset first, so a true value from an earlier run cannot carry over into a run that ends
        // in the fallback.
        paymentState.isDefaultPmSelected = false
        if (userIsLogged() && countryIsSelected()) {
            fwfExecutor.getFeatures {
                get(WalletFwfFeatures.WALLET_MVP.value, defaultValue = true) {
                    paymentState.paymentWalletData.walletEnabled = isEnabled
                }
                get(FintechCheckoutFwfFeatures.CHECKOUT_DEFAULT_PM_AB.value, false, true) {
                    // An enabled flag with variation "Variation1" gives true, while an enabled
                    // flag with any other variation gives false.
                    defaultPmAbEnabled = isEnabled && CHECKOUT_DEFAULT_PM_VARIATION == variation
                }
                after {
                    if (defaultPmAbEnabled) {
                        // The !! below require shopId and countryCode to be set, and the country
                        // code is uppercased with the device's default locale.
                        launchTask(
                            onError = {
                                failedEvaluation?.invoke()
                            },
                            block = {
                                val startCheckoutResult = startCheckout.invoke(StartCheckoutBody(
                                    cartId = checkoutState.cartGuid,
                                    partnerId = checkoutState.shopId!!,
                                    countryCode = locationRepo.countryCode!!.uppercase(Locale.getDefault()),
                                )) ?: run {
                                    // No answer is handled as no preselected card.
                                    failedEvaluation?.invoke()
                                    // Leaves only the block, so nothing after this is reached and
                                    // no navigation happens.
                                    return@launchTask
                                }
                                if (startCheckoutResult.selectedCard.isNull()) {
                                    failedEvaluation?.invoke()
                                } else {
                                    // A link with no origin query parameter passes an empty
                                    // string.
                                    val origin = queryParams["origin"] ?: String.empty()
                                    val card = startCheckoutResult.selectedCard?.toCreditCard()
                                    // State is written before goToCheckOut, so the checkout screen
                                    // finds the preselected card, method and cart already in
                                    // place.
                                    paymentState.isDefaultPmSelected = true
                                    paymentState.selectedCreditCard = card
                                    paymentState.selectedPaymentMethod = startCheckoutResult.selectedCard?.paymentMethod
                                    checkoutState.cartResult = CartExtension.toOldCartResult(startCheckoutResult.cart)
                                    // Navigates with the guid of the cart that StartCheckout
                                    // returned, not with checkoutState.cartGuid.
                                    checkoutFlows.goToCheckOut(source, startCheckoutResult.cart.guid, true, origin)
                                }
                            },
                        )
                    } else failedEvaluation?.invoke()
                }
            }
        } else failedEvaluation?.invoke()
    }

    public companion object {
        public const val DEEP_LINK_PATH: String = "start"
        public const val DEEP_LINK_HOST: String = "checkout"
        private const val CART_ORIGIN = "cart"
        /**
         * Compared with the variation reported by the default-payment A/B flag.
         */
        private const val CHECKOUT_DEFAULT_PM_VARIATION = "Variation1"
    }
}
