/*
 * Validates a card form one field at a time and reports each outcome as a single event on
 * validationEvent. Number, expiration, holder-name and security-code checks each post exactly one
 * event per call. Two flags are kept between calls: the card-type lookup in getCardType sets
 * isValidCardType, and validateCardNumber sets isLuhnValidCard. validateCard reads both flags, so
 * those calls should run before it. When the whole card passes, it is written into the shared
 * payment state, and updateCartPaymentMethodInfo later sends the selected method from that state
 * to the cart.
 */
package com.renretix.paymentui.cardform.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.cart.CartRepository
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CardTypeEnum
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.AuthorizationAndCaptureCallback
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentui.cardform.validator.CardValidator
import com.renretix.checkout.cardform.viewmodel.CardFormEvent
import com.renretix.checkout.cardform.viewmodel.CardFormEvent.*
import com.renretix.paymentui.utils.CardUtils
import com.renretix.utils.Event
import com.renretix.utils.payment.LuhnValidator
import kotlinx.coroutines.launch
import com.renretix.di.core.inject

class CardFormValidationViewModel : BaseViewModel(), PeyaKoinComponent {

    /**
     * With LazyThreadSafetyMode.NONE the lazy injection is not synchronized, so the first access
     * to each dependency should happen on one thread.
     */
    private val cardValidator by inject<CardValidator>(mode = LazyThreadSafetyMode.NONE)
    private val paymentMethodsRepository: PaymentMethodsRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private val cartManager: CartRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private val locationDataRepository: LocationDataRepository by inject(mode = LazyThreadSafetyMode.NONE)
    private val paymentStateRepository: PaymentStateRepository by inject(mode = LazyThreadSafetyMode.NONE)

    val validationEvent = MutableLiveData<Event<CardFormEvent>>()

    /**
     * Both flags start as true, so validateCard does not reject a card for type or Luhn before the
     * lookup or the number check has run.
     */
    private var isValidCardType = true
    private var isLuhnValidCard = true

    /**
     * Runs only after validateCard passes, and it updates the payment state before posting the
     * event, so observers that react to CardFormIsValidated find the card already stored.
     */
    private fun cardFormIsValidated(card: CreditCard, paymentMethod: PaymentMethod) {
        card.paymentMethod = paymentMethod

        val paymentState: PaymentState = paymentStateRepository.getPaymentState()
        paymentState.selectedPaymentMethod = paymentMethod
        paymentState.selectedCreditCard = card
        paymentState.creditCardAdded = card

        validationEvent.postValue(Event(CardFormIsValidated()))
    }

    /**
     * A result equal to the DEBIT code is rejected and clears isValidCardType. Any other code is
     * mapped through CardUtils and accepted.
     */
    private fun identifyCardType(cardType: String) {
        validationEvent.postValue(
            if (cardType == CardTypeEnum.DEBIT.code) {
                isValidCardType = false
                Event(InvalidCardTypeDetected(shouldTrackHeap = false))
            } else {
                isValidCardType = true
                Event(CardTypeIdentified(cardType = CardUtils.getCardType(cardType)))
            }
        )
    }

    fun getCardType(creditCard: CreditCard) {
        // An absent country code is sent as an empty string. The result arrives through the
        // callback, possibly after other validations have already run.
        paymentMethodsRepository.getCardType(creditCard.bin, locationDataRepository.getCountryCode().orEmpty(), object : AuthorizationAndCaptureCallback {
            override fun success(result: String) {
                identifyCardType(result)
            }

            // A failed lookup posts no event and leaves isValidCardType at its previous value.
            override fun error(e: Throwable) {
                // nothing!
            }
        })
    }

    fun updateCartPaymentMethodInfo() {
        viewModelScope.launch {
            // This reads whatever method is stored in the payment state, which cardFormIsValidated
            // sets when a card has passed validation.
            val paymentMethod = paymentStateRepository.getPaymentState().selectedPaymentMethod
            cartManager.updateCartPaymentMethodInfo(
                paymentMethod,
                { validationEvent.postValue(Event(UpdatePaymentMethodSuccess())) },
                { validationEvent.postValue(Event(UpdatePaymentMethodFail())) }
            )
        }
    }

    internal fun validateCard(card: CreditCard, paymentMethod: PaymentMethod) {
        if (cardValidator.isCardValid(card, paymentMethod, isValidCardType, isLuhnValidCard)) {
            cardFormIsValidated(card, paymentMethod)
        }
    }

    internal fun validateCardExpirationDate(card: CreditCard, shouldTrack: Boolean = false) {
        // An expiration of "0/0" becomes empty after the replacement and is reported as a missing
        // field rather than an invalid date.
        if (card.expiration.replace("0/0", String.empty()).isEmpty()) {
            validationEvent.postValue(Event(EmptyFieldDetected(emptyField = EMPTY_EXPIRATION_DATE)))
        } else if (cardValidator.expirationDateError(card.expirationMonth, card.expirationYear).not()) {
            validationEvent.postValue(Event(InvalidDateDetected(shouldTrackHeap = shouldTrack)))
        } else {
            validationEvent.postValue(Event(CardFormExpirationIsValid()))
        }
    }

    internal fun validateCardNumber(card: CreditCard, paymentMethod: PaymentMethod, luhnEnabled: Boolean, shouldTrack: Boolean = false) {
        val luhnEnable = CardUtils.isLuhnEnable(card.cardNumber, locationDataRepository.getCountryCode().orEmpty(), luhnEnabled)
        // When the Luhn check does not apply to this number and country, the flag is set to true
        // so that validateCard does not reject on Luhn.
        isLuhnValidCard = if (luhnEnable) {
            luhnEnable && LuhnValidator.isValid(card.cardNumber)
        } else {
            true
        }

        when {
            card.cardNumber.isEmpty() -> {
                validationEvent.postValue(Event(EmptyFieldDetected(shouldTrackHeap = shouldTrack, emptyField = EMPTY_CARD_NUMBER)))
            }
            luhnEnable && LuhnValidator.isValid(card.cardNumber).not() -> {
                validationEvent.postValue(Event(CardTypeNotSupported(shouldTrackHeap = shouldTrack)))
            }
            // The branch is taken when cardIsNotSupported returns false.
            cardValidator.cardIsNotSupported(paymentMethod, card.cardTypeLocal).not() -> {
                validationEvent.postValue(Event(CardTypeNotSupported(shouldTrackHeap = shouldTrack)))
            }
            cardValidator.cardNumberLengthIsInvalid(card.cardNumber).not() -> {
                validationEvent.postValue(Event(CardNumberLengthDetected(shouldTrackHeap = shouldTrack)))
            }
            else -> validationEvent.postValue(Event(CardFormNumberIsValid()))
        }
    }

    internal fun validateHolderName(card: CreditCard, shouldTrack: Boolean = false) {
        when {
            card.holderName.isEmpty() -> {
                validationEvent.postValue(Event(EmptyFieldDetected(emptyField = EMPTY_HOLDER_NAME)))
            }
            // The error event is posted when holderFormatError returns false.
            cardValidator.holderFormatError(card.holderName).not() -> {
                validationEvent.postValue(Event(CardHolderLengthDetected(shouldTrackHeap = shouldTrack)))
            }
            else -> validationEvent.postValue(Event(CardFormHolderNameIsValid()))
        }
    }

    internal fun validateSecurityCode(card: CreditCard, shouldTrack: Boolean = false) {
        when {
            card.securityCode.isEmpty() -> {
                validationEvent.postValue(Event(EmptyFieldDetected(emptyField = EMPTY_CVV)))
            }
            // The check uses the local card type, so the same code can pass for one card type and
            // fail for another.
            cardValidator.securityCodeError(card.securityCode, card.cardTypeLocal).not() -> {
                validationEvent.postValue(Event(CardSecurityCodeDetected(shouldTrackHeap = shouldTrack)))
            }
            else -> {
                validationEvent.postValue(Event(CardFormSecurityIsValid()))
            }
        }
    }

    /**
     * These keys are passed in EmptyFieldDetected to name the field that was left blank.
     */
    companion object {
        const val EMPTY_CARD_NUMBER = "card.number.field"
        const val EMPTY_EXPIRATION_DATE = "card.expiration.field"
        const val EMPTY_CVV = "cvv.field"
        const val EMPTY_HOLDER_NAME = "holder.name.field"
    }
}
