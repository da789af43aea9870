/*
 * Decides which payment option images the card form lists and which option to highlight, and posts
 * the results as CardFormEvent values to eventTriggered. The image path and the highlight path
 * both go through sortedOptions, which picks one payment method and orders its options. The Shop
 * overloads only pass on the shop's payment methods.
 */
package com.renretix.checkout.cardform.viewmodel

import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.models.extensions.equalsIgnoreCase
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.models.models.shopping.Shop
import com.renretix.utils.Event
import com.renretix.utils.payment.CardUtils

class SupportedOptionsViewModel : BaseViewModel() {

    internal val eventTriggered = MutableLiveData<Event<CardFormEvent>>()

    private fun sortedOptions(shop: Shop) = sortedOptions(shop.paymentMethods)

    /**
     * Web pay methods are dropped, and the online method with the highest id is chosen; last
     * throws if none is online. For example, with online ids 3 and 7, the options of 7 are used,
     * and option indexes 2, 0, 1 become 1, 2.
     */
    private fun sortedOptions(paymentMethods: List<PaymentMethod>) =
        paymentMethods
            .filter { !it.isWebPay && !it.isWebPayOneClick }
            .sortedBy { it.id }
            .last { it.isOnline }
            .options
            .filter { it.index > 0 }
            .sortedBy { it.index }

    internal fun identifyCardType(cardType: String) {
        eventTriggered.postValue(Event(CardFormEvent.CardTypeIdentified(cardType = CardUtils.getCardType(cardType))))
    }

    internal fun identifySupportedCardBrand(cardNumber: String) {

        eventTriggered.postValue(Event(CardFormEvent.CardBrandIdentified(cardBrand = CardUtils.getCardProduct(cardNumber))))
    }

    /**
     * Options without an image are dropped, and each image is paired with false.
     */
    internal fun loadOptionImages(shop: Shop): List<Pair<String?, Boolean>> {
        return sortedOptions(shop).map {
            it.image
        }.filterNotNull().map { Pair<String?, Boolean>(it, false) }
    }

    /**
     * The card form of the payment screens asks with the supported payment methods themselves, and
     * its options list takes only the images there are.
     */
    internal fun loadOptionImages(paymentMethods: List<PaymentMethod>): List<Pair<String, Boolean>> =
        sortedOptions(paymentMethods).mapNotNull { it.image }.map { Pair(it, false) }

    internal fun highlightSelectedOption(cardBrand: String, cardNumber: String, shop: Shop) =
        highlightSelectedOption(cardBrand, cardNumber, shop.paymentMethods)

    internal fun highlightSelectedOption(cardBrand: String, cardNumber: String, paymentMethods: List<PaymentMethod>) {
        // UNKNOWN with an empty number fades using the event's defaults, while UNKNOWN with digits
        // typed sets highlightCard without a card.
        when (cardBrand) {
            "UNKNOWN" -> {
                if (cardNumber.isEmpty())
                    eventTriggered.postValue(Event(CardFormEvent.PaymentOptionFaded()))
                else
                    eventTriggered.postValue(Event(CardFormEvent.PaymentOptionFaded(highlightCard = true)))
            }
            else -> {
                // The brand is matched to an option type ignoring case; if none matches, card is
                // null.
                eventTriggered.postValue(
                    Event(
                        CardFormEvent.PaymentOptionFaded(
                            highlightCard = true,
                            card = sortedOptions(paymentMethods).firstOrNull { it.type.equalsIgnoreCase(cardBrand) }
                        )
                    )
                )
            }
        }
    }
}
