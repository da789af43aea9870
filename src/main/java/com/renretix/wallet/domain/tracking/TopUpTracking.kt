/*
 * Sends analytics events for the wallet top-up flow, from the top-up button through payment method
 * choice and CVV entry to success or failure. Each public method creates one event, tags it with a
 * screen name and type, and sends it without a launchTask wrapper. Several events also attach
 * values derived from the mutable cards and selectedCard fields, which the helpers read at send
 * time. Callers must therefore set those fields before firing an event.
 */
package com.renretix.wallet.domain.tracking

import com.renretix.tracking.TrackingManager.createEvent
import com.renretix.tracking.core.Global.SCREEN_NAME
import com.renretix.tracking.core.Global.SCREEN_TYPE
import com.renretix.wallet.domain.entities.Card

class TopUpTracking {

    /**
     * Feeds the selected payment method and discount properties; while it is null, selectedPm
     * reports (not_set) and getDiscount reports NA.
     */
    var selectedCard: Card? = null

    /**
     * Listed in the userOnlinePaymentMethods property; an empty list is sent as 0.
     */
    var cards: List<Card> = emptyList()

    fun topUpClicked() {
        createEvent(TOP_UP_CLICKED)
            .addProperty(SCREEN_NAME.value, "wallet_overview_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .send()
    }

    /**
     * Also records the saved cards and the current selection, so cards and selectedCard should be
     * set before this call.
     */
    fun topUpLoad() {
        createEvent(TOP_UP_STARTED)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(USER_ONLINE_PM, getUserOnlinePaymentMethods())
            .addProperty(SELECTED_PM, selectedPm())
            .send()
    }

    fun addCard() {
        createEvent(ADD_CARD)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .send()
    }

    fun modifyPaymentMethod(topUpAmount: String) {
        createEvent(MODIFY_PAYMENT_METHOD)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(USER_ONLINE_PM, getUserOnlinePaymentMethods())
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .send()
    }

    /**
     * fromError picks the origin property: topup_error when true, otherwise user_wallet.
     */
    fun topUpPmLoaded(topUpAmount: String, fromError: Boolean) {
        val origin = if (fromError) "topup_error" else "user_wallet"
        createEvent(PAYMENT_METHOD_LOADED)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(USER_ONLINE_PM, getUserOnlinePaymentMethods())
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .addProperty(ORIGIN, origin)
            .send()
    }

    /**
     * Reports the PaymentMethods screen name rather than the wallet_topup_screen name used by the
     * other flow events.
     */
    fun paymentMethodSelected(topUpAmount: String) {
        createEvent(PAYMENT_METHOD_CHOSEN)
            .addProperty(SCREEN_NAME.value, "PaymentMethods")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .addProperty(SELECTED_PM, selectedPm())
            .addProperty(DISCOUNT, getDiscount())
            .send()
    }

    fun topUpAddCard() {
        createEvent(TOPUP_ADD_CARD)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .send()
    }

    fun topUpCvvLoaded() {
        createEvent(TOPUP_CVV_LOADED)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .send()
    }

    fun topUpCvvClose() {
        createEvent(TOPUP_CVV_CLOSE)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .send()
    }

    fun topUpConfirmation(topUpAmount: String) {
        createEvent(TOPUP_CONFIRMATION)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .addProperty(SELECTED_PM, selectedPm())
            .addProperty(DISCOUNT, getDiscount())
            .send()
    }

    fun topUpAttempt(topUpAmount: String) {
        createEvent(TOPUP_ATTEMPT)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(SELECTED_PM, selectedPm())
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .addProperty(DISCOUNT, getDiscount())
            .send()
    }

    fun topUpSuccess(topUpAmount: String) {
        createEvent(TOPUP_SUCCESS)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(SELECTED_PM, selectedPm())
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .addProperty(DISCOUNT, getDiscount())
            .send()
    }

    /**
     * Unlike the attempt and success events, the failure event carries no discount property.
     */
    fun topUpError(topUpAmount: String) {
        createEvent(TOPUP_FAILED)
            .addProperty(SCREEN_NAME.value, "wallet_topup_screen")
            .addProperty(SCREEN_TYPE.value, "user_wallet")
            .addProperty(TOP_UP_AMOUNT, verifyTopUpAmount(topUpAmount))
            .addProperty(SELECTED_PM, selectedPm())
            .send()
    }

    // Format: "<count>:<id>,<brand>|<id>,<brand>|..."
    private fun getUserOnlinePaymentMethods(): String {
        // An empty list gives 0 with no colon or card part; two cards with ids 5 and 9 and brands
        // A and B give "2:5,A|9,B".
        return if (cards.isEmpty())
            ZERO
        else {
            val cardsTrackString = cards.joinToString(separator = SEPARATOR) { card: Card ->
                "${card.id}$COMMA${card.cardBrand}"
            }
            "${cards.size}$COLON$cardsTrackString"
        }
    }

    private fun getDiscount(): String {
        // Keeps only the digits of promoText, so "10% off" becomes "10". A null card or null
        // promoText gives NA, but a promo text with no digits is not replaced by NA.
        return selectedCard?.promoText?.filter { it.isDigit() } ?: NA
    }

    private fun selectedPm(): String {
        // The local copy lets the null check smart-cast, which a mutable property would not allow.
        val card = selectedCard
        // Example: id 12, name Main, type T and brand X give "Online-12-Main-T-X-old"; an id of 0
        // ends the string with new instead.
        return if (card == null)
            NOT_SET
        else "$ONLINE-${card.id}-${card.cardName}-${card.type}-${card.cardBrand}-${if (card.id == 0L) NEW else OLD}"
    }

    /**
     * Only a truly empty amount becomes NA; a string of spaces is passed on unchanged.
     */
    private fun verifyTopUpAmount(amount: String) = amount.ifEmpty { NA }

    companion object {
        /**
         * Delimiters for the userOnlinePaymentMethods string; OLD and NEW end the selected payment
         * method string.
         */
        private const val SEPARATOR = "|"
        private const val COLON = ":"
        private const val COMMA = ","
        private const val OLD = "old"
        private const val NEW = "new"

        private const val ZERO = "0"
        private const val NA = "NA"
        private const val NOT_SET = "(not_set)"
        private const val WALLET_TOPUP_SCREEN = "wallet_topup_screen"
        private const val WALLET_PAYMENT_METHODS_SCREEN = "PaymentMethods"
        /**
         * Event names; each is passed to createEvent by exactly one public method.
         */
        private const val TOP_UP_STARTED = "wallet_topup.started"
        private const val TOP_UP_CLICKED = "wallet_topup.clicked"
        private const val ONLINE = "Online"

        private const val ADD_CARD = "online_payment_add_card.clicked"
        private const val MODIFY_PAYMENT_METHOD = "modify_payment_method.clicked"
        private const val PAYMENT_METHOD_LOADED = "payment_method.loaded"
        private const val PAYMENT_METHOD_CHOSEN = "payment_method.chosen"
        private const val TOPUP_ADD_CARD = "online_payment_add_card.proceeded"
        private const val TOPUP_CVV_LOADED = "cvv_code.loaded"
        private const val TOPUP_CVV_CLOSE = "cvv_code.closed"
        private const val TOPUP_CONFIRMATION = "wallet_topup_confirmation.loaded"
        private const val TOPUP_ATTEMPT = "wallet_topup.attempted"
        private const val TOPUP_SUCCESS = "wallet_topup.success"
        private const val TOPUP_FAILED = "wallet_topup.failed"

        /**
         * Property keys attached to events alongside the shared screen name and type keys.
         */
        private const val USER_ONLINE_PM = "userOnlinePaymentMethods"
        private const val SELECTED_PM = "paymentMethodSelected"
        private const val PM_ORIGIN = "paymentMethodOrigin"
        private const val TOP_UP_AMOUNT = "topupAmount"
        private const val DISCOUNT = "discount"
        private const val ORIGIN = "origin"
    }
}
