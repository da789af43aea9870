/*
 * Builds analytics events for the checkout payment-method screens. The loading, omitted and
 * method-chosen events are returned unsent, while the wallet top-up add-card event is sent at
 * once. Each event is a property map, keyed by CheckoutTrackingEnum values or literal keys, passed
 * to TrackingManager.createEvent(...).addProperties. The loading and omitted events share a
 * summary of which of the user's cards match the shop's online payment methods. That summary
 * depends on the hasCreditCards flag, which getLoadingEvent can clear, so the order of calls on
 * one instance changes what later events report.
 */
package com.renretix.handlers.gtmtracking.events

import com.renretix.checkout.businesslogic.tracking.enums.CheckoutTrackingEnum
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.gtmtracking.gtmhandlers.BaseGTMHandler
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event
import com.renretix.tracking.core.Events
import com.renretix.tracking.core.Global
import com.renretix.utils.payment.PaymentMethodUtils
import com.renretix.wallet.domain.tracking.WalletTracking
import org.koin.core.inject

class PaymentMethodsEvents : PeyaKoinComponent {
    /**
     * Used only to read the currency code for the method-chosen event.
     */
    private val locationDataRepository: LocationDataRepository by inject()
    /**
     * Starts true and is set false by getLoadingEvent when it gets a null card list. Nothing here
     * sets it back, so once cleared it stays cleared for the life of this instance.
     */
    private var hasCreditCards: Boolean = true

    // Format: "<count>:<id>,<description>|<id>,<description>..."
    private fun getUserOnlinePaymentMethods(shop: Shop, creditCards: ArrayList<CreditCard>?): String? {
        // "(not set)" is returned when the card list fails notNull() and no loading event has
        // cleared hasCreditCards.
        var userPMs: String? = "(not set)"
        if (creditCards.notNull()) {
            val creditCardIds = creditCards!!.map { creditCard ->
                creditCard.id
            }
            // Keeps shop methods that are online and whose id equals some card id. With cards 3
            // and 7 and online shop methods 3, 5 and 7, this keeps 3 and 7.
            val matchedPayments = shop.paymentMethods.filter { pm -> pm.isOnline && creditCardIds.contains(pm.id) }
            val pmList = matchedPayments.joinToString(SEPARATOR) { payment ->
                "${payment.id}$COMMA${payment.descriptionES}"
            }
            // For example, methods 3 "A" and 7 "B" give "2:3,A|7,B". No matches give "0:" with
            // nothing after the colon.
            userPMs = matchedPayments.size.toString() + COLON + pmList
        } else {
            if (!hasCreditCards) {
                // A bare "0" marks a card list known to be absent, as opposed to the default.
                userPMs = ZERO
            }
        }
        return userPMs
    }

    fun getLoadingEvent(
        shop: Shop, paymentMethodOrigin: String, paymentMethodStep: String, creditCards: ArrayList<CreditCard>?,
        walletStatus: String, walletBalance: Any,
    ): Event {
        // The flag is cleared before the map is built, so this event's own summary already reports
        // "0" rather than "(not set)" for a null list.
        if (creditCards == null) {
            hasCreditCards = false
        }

        val properties = mutableMapOf<String, Any?>(
            CheckoutTrackingEnum.SHOP_ID.value to shop.id.toString(),
            CheckoutTrackingEnum.SHOP_NAME.value to shop.name.toString(),
            CheckoutTrackingEnum.SHOP_PAYMENT_METHODS.value to BaseGTMHandler.getPaymentMethods(shop),
            CheckoutTrackingEnum.USER_ONLINE_PAYMENT_METHODS.value to getUserOnlinePaymentMethods(shop, creditCards),
            CheckoutTrackingEnum.PAYMENT_METHOD_ORIGIN.value to paymentMethodOrigin,
            CheckoutTrackingEnum.PAYMENT_METHOD_STEP.value to paymentMethodStep,
            "paymentWalletStatus" to walletStatus,
            "paymentWalletBalance" to walletBalance
        )

        return TrackingManager.createEvent(Events.PAYMENT_METHOD_LOAD).addProperties(properties)
    }

    fun getOmittedEvent(
        shop: Shop,
        creditCards: ArrayList<CreditCard>?,
        walletStatus: String,
        walletBalance: Any
    ): Event {
        // Unlike the loading event, this passes shop.name without toString and never touches
        // hasCreditCards. Its summary therefore depends on whether a loading event ran earlier on
        // this instance.
        val properties = mutableMapOf<String, Any?>(
            CheckoutTrackingEnum.SHOP_ID.value to shop.id.toString(),
            CheckoutTrackingEnum.SHOP_NAME.value to shop.name,
            CheckoutTrackingEnum.SHOP_PAYMENT_METHODS.value to BaseGTMHandler.getPaymentMethods(shop),
            CheckoutTrackingEnum.USER_ONLINE_PAYMENT_METHODS.value to getUserOnlinePaymentMethods(shop, creditCards),
            "paymentWalletStatus" to walletStatus,
            "paymentWalletBalance" to walletBalance
        )

        return TrackingManager.createEvent(Events.PAYMENT_METHOD_OMITTED).addProperties(properties)
    }

    /**
     * Takes the shop id and cart amount from the checkout state. With no cartResult the amount is
     * null, and the delegate records the string "null" as the cart value.
     */
    fun getSelectionEvent(
        session: Session,
        checkoutStateRepository: CheckoutStateRepository,
        paymentState: PaymentState,
        walletTracking: WalletTracking,
    ): Event =
        getSelectionEvent(
            session,
            checkoutStateRepository.shopId.toString(), paymentState, walletTracking, checkoutStateRepository.cartResult?.foodItemsAmount
        )

    /**
     * Sends immediately, unlike the event getters, which return the Event for the caller to send.
     */
    fun topUpAddCard() {
        TrackingManager.createEvent(TOPUP_ADD_CARD)
            .addProperty(Global.SCREEN_NAME.value, WALLET_TOPUP_SCREEN)
            .addProperty(Global.SCREEN_TYPE.value, "user_wallet")
            .send()
    }

    fun getSelectionEvent(
        session: Session,
        shopId: String,
        paymentState: PaymentState,
        walletTracking: WalletTracking,
        cartValue: Double?
    ): Event {
        val data = mutableMapOf<String, Any?>()
        val address = BaseGTMHandler.getEnteredAddress()
        data[CheckoutTrackingEnum.LOCATION_ADDRESS.value] = address
        data[CheckoutTrackingEnum.LOCATION_LAT.value] = session.latitudeForGoogleTracking
        data[CheckoutTrackingEnum.LOCATION_LON.value] = session.longitudeForGoogleTracking
        data[CheckoutTrackingEnum.SHOP_ID.value] = shopId
        // Double?.toString() gives "null" for a missing amount, so this value is always a string.
        data[CheckoutTrackingEnum.CART_VALUE.value] = cartValue.toString()
        data[CheckoutTrackingEnum.PAYMENT_METHOD_SELECTED.value] = PaymentMethodUtils.createPaymentInfo(
            paymentState.selectedPaymentMethod, paymentState.selectedCreditCard, paymentState.paymentWalletData.useWalletBalance
        )
        data[CheckoutTrackingEnum.ORDER_PAYMENT_METHOD.value] = PaymentMethodUtils.getOrderPaymentMethod(paymentState, walletTracking)
        // Null when no country is selected; the key is still put, with a null value.
        data[CheckoutTrackingEnum.CURRENCY_CODE.value] = locationDataRepository.selectedCountry?.currencyIsoCode
        data["paymentWalletStatus"] = walletTracking.getPaymentStatus()
        data["paymentWalletBalance"] = walletTracking.getBalance()
        return TrackingManager.createEvent(Events.ORDER_PAYMENT_METHOD_CHOSEN).addProperties(data)
    }

    companion object {
        /**
         * Delimiters for the user payment-method summary: COLON after the count, SEPARATOR between
         * methods, and COMMA between id and description.
         */
        private const val COMMA = ","
        private const val SEPARATOR = "|"
        private const val COLON = ":"
        private const val TOPUP_ADD_CARD = "online_payment_add_card.proceeded"
        private const val WALLET_TOPUP_SCREEN = "WalletTopUpScreen"
        private const val ZERO: String = "0"
    }
}
