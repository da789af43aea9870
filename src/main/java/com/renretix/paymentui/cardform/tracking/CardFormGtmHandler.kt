/*
 * Builds and sends analytics events for the card form: card scan actions, form proceed outcomes
 * and A/B test feature flags. Each public method fills a property map from its arguments, a shop
 * or the checkout state. It then hands that map to TrackingManager through a create, add
 * properties and send chain, and the object keeps no state between calls.
 */
package com.renretix.paymentui.cardform.tracking

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.paymentui.utils.PaymentMethodUtils
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event
import com.renretix.tracking.core.Events

import kotlin.jvm.JvmStatic

internal object CardFormGtmHandler {

    private const val ACTION = "action"
    private const val FALSE = "false"
    private const val HYPHEN = "-"
    private const val NOT_SET = "not_set"
    private const val SHOP_ID = "shopId"
    private const val SHOP_PAYMENT_METHODS = "shopPaymentMethods"
    /**
     * Holds its own hyphen so the online ids can follow it directly, whereas the false prefix has
     * its hyphen added where it is used.
     */
    private const val TRUE = "true$HYPHEN"

    fun trackCardScanAction(event: Events, shop: Shop, action: String?) {
        val params = mutableMapOf<String, Any?>().apply {
            // When action is null the property is left out entirely rather than sent as null.
            action?.let { this[ACTION] = it }
            this[SHOP_ID] = shop.id
            this[SHOP_PAYMENT_METHODS] = getPaymentMethods(shop)
        }
        TrackingManager
            .createEvent(event)
            .addProperties(params)
            .send()
    }

    /**
     * Encodes whether any offline method exists, followed by the comma-separated online ids.
     * Example: online ids 3 and 7 plus one offline method give "true-3,7"; only online gives
     * "false-3,7"; only offline gives "true-false"; an empty list gives "false-false".
     */
    private fun getPaymentMethods(shop: Shop): String {
        var flagOnline = false
        var flagOffline = false
        var paymentMethods = ""
        // map is used only for its side effects on the flags and the id string, and its result is
        // discarded.
        shop.paymentMethods.map { paymentMethodOption: PaymentMethod ->
            if (paymentMethodOption.isOnline()) {
                paymentMethods += if (paymentMethods.isEmpty()) paymentMethodOption.id else ",${paymentMethodOption.id}"
                flagOnline = true
            } else {
                flagOffline = true
            }
        }
        paymentMethods = String.empty() + (if (flagOffline) TRUE else "$FALSE$HYPHEN") + (if (flagOnline) paymentMethods else FALSE)
        return paymentMethods
    }

    @JvmStatic
    fun trackCardFormProceeded(cardOutcome: String, errorCounter: CardFormErrorCounter, checkoutStateRepository: CheckoutStateRepository, cards: List<CreditCard>, paymentState: PaymentState) {
        val params = mutableMapOf<String, Any?>().apply {
            // The shop id is null when the checkout state has no selected shop.
            this[SHOP_ID] = checkoutStateRepository.selectedShop?.id
            this[SHOP_PAYMENT_METHODS] = checkoutStateRepository.getShopPaymentMethods()
            this["errorCode"] = errorCounter.getErrors()
            this["addCardOutcome"] = cardOutcome
            // A "cancel" outcome reports not_set instead of reading the selected method and card
            // from paymentState.
            this["paymentMethodSelected"] = if (cardOutcome == "cancel") NOT_SET else PaymentMethodUtils.loadCardFormPaymentInfo(paymentState.selectedPaymentMethod, paymentState.selectedCreditCard)
            this["userOnlinePaymentMethods"] = checkoutStateRepository.getUserOnlinePaymentMethods(cards)
        }
        TrackingManager
            .createEvent(Events.CARD_FORM_PROCEED)
            .addProperties(params)
            .send()
    }

    /**
     * Sends the same event and properties as trackCardFormProceeded, except that the error code is
     * the given string instead of the counter summary.
     */
    fun trackFailedCardFormProceeded(cardOutcome: String, failedError: String, checkoutStateRepository: CheckoutStateRepository, cards: List<CreditCard>, paymentState: PaymentState) {
        val params = mutableMapOf<String, Any?>().apply {
            this[SHOP_ID] = checkoutStateRepository.selectedShop?.id
            this[SHOP_PAYMENT_METHODS] = checkoutStateRepository.getShopPaymentMethods()
            this["errorCode"] = failedError
            this["addCardOutcome"] = cardOutcome
            this["paymentMethodSelected"] = if (cardOutcome == "cancel") NOT_SET else PaymentMethodUtils.loadCardFormPaymentInfo(paymentState.selectedPaymentMethod, paymentState.selectedCreditCard)
            this["userOnlinePaymentMethods"] = checkoutStateRepository.getUserOnlinePaymentMethods(cards)
        }
        TrackingManager
            .createEvent(Events.CARD_FORM_PROCEED)
            .addProperties(params)
            .send()
    }

    // [region] FWF EVENT

    fun fwfEvent(feature: FwfResult) {
        with(feature) {
            // Passes an empty origin and identifier, so the campaign equals the feature name, and
            // a null variation becomes an empty string.
            fwfEvent(name, isEnabled, "", isAbTest, variation.orEmpty(), "")
        }
    }

    private fun fwfEvent(name: String, enabled: Boolean, origin: String, abTesting: Boolean, variation: String, identifier: String) {
        // Only A/B test flags produce an event, and all other flags send nothing.
        if (abTesting == true) {
            // Failures while building or sending are logged under the A/B testing event name
            // instead of reaching the caller.
            try {
                abTestingEvent(name, abTesting, variation, identifier)
            } catch (e: Exception) {
                TrackingManager.logException(e, Events.FWF_AB_TESTING.value)
            }
        }
    }

    private fun abTestingEvent(name: String, abTesting: Boolean, variation: String, identifier: String) {
        val data: MutableMap<String, Any?> = HashMap()
        data["abTesting"] = abTesting
        data["abTestingCampaign"] = "${name}${identifier}"
        data["abTestingVariation"] = variation
        TrackingManager.createEvent(Events.FWF_AB_TESTING).addProperties(data).send()
    }

    // [endregion]
}
