/*
 * Each field validator posts one event for its field: an empty-field event, an error event, or the
 * field's valid event, checked in that order. The one exception is validateDocument, which returns
 * early with no event. validateCard checks the whole form and posts only on success. It reads two
 * flags set by getCardType and validateCardNumber, so its result depends on which of those ran
 * earlier.
 */
package com.renretix.checkout.cardform.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.checkout.cardform.viewmodel.CardFormEvent.*
import com.renretix.di.core.inject
import com.renretix.model.utils.CountryEnum
import com.renretix.models.cart.CartRepository
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CardTypeEnum
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.payments.repositories.AuthorizationAndCaptureCallback
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.paymentui.cardform.validator.CardValidator
import com.renretix.utils.Event
import com.renretix.paymentui.utils.CardUtils
import com.renretix.utils.payment.LuhnValidator
import kotlinx.coroutines.launch

/**
 * Validates the checkout card form field by field and as a whole, and posts the outcome of each
 * check. A form that passes stores its card and method in the payment state, which the checkout
 * then pays with. The document (RUT) is asked for by the methods that show its field: Mercado
 * Pago, and Spreedly in Chile.
 */
class CardFormValidationViewModel : BaseViewModel() {

    /**
     * The CardValidator injected here is paymentui's, as the import names it, not the checkout
     * package's class of that name.
     */
    private val cardValidator: CardValidator by inject()
    private val paymentMethodsRepository: PaymentMethodsRepository by inject()
    private val cartManager: CartRepository by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val paymentStateRepository: PaymentStateRepository by inject()

    /**
     * Events are posted with postValue, so several posted before the main thread runs collapse
     * into the last one.
     */
    val validationEvent = MutableLiveData<Event<CardFormEvent>>()

    /** Both start true: the card type and Luhn checks block the card only once they have failed. */
    private var isValidCardType = true
    /**
     * Written by validateCardNumber on each call and read by validateCard. isValidCardType is
     * written by getCardType's callback, so an answer that arrives late changes the next
     * validateCard, not an earlier one.
     */
    private var isLuhnValidCard = true

    private fun post(event: CardFormEvent) = validationEvent.postValue(Event(event))

    private fun isChile() = CountryEnum.getEnum(locationDataRepository.getCountryCode().orEmpty()) == CountryEnum.CHILE

    private fun requiresDocument(paymentMethod: PaymentMethod) =
        paymentMethod.isMercadoPagoType || (paymentMethod.isSpreedlyType && isChile())

    /** A Chilean RUT ("12.345.678-5") ends in its modulo-11 check digit; other documents are digits. */
    private fun isDocumentValid(document: String): Boolean {
        val value = document.replace(".", String.empty()).replace("-", String.empty()).trim().uppercase()
        if (!isChile()) return value.length >= MIN_DOCUMENT_LENGTH && value.all { it.isDigit() }
        // In Chile the length counts the check digit, and only the digits before it must be
        // numeric; the last character may be K.
        if (value.length < MIN_DOCUMENT_LENGTH || !value.dropLast(1).all { it.isDigit() }) return false
        var factor = 2
        // Weights run from 2 to 7 starting at the rightmost body digit, then wrap. For 12345678,
        // the reversed digits 87654321 get 2,3,4,5,6,7,2,3, giving 16+21+24+25+24+21+4+3 = 138.
        val sum = value.dropLast(1).reversed().sumOf { digit -> (digit - '0') * factor.also { factor = if (it == 7) 2 else it + 1 } }
        // 138 % 11 is 6, so rest is 5 and the check digit is '5'; a rest of 11 maps to '0' and a
        // rest of 10 to 'K'.
        val check = when (val rest = 11 - sum % 11) { 11 -> '0'; 10 -> 'K'; else -> '0' + rest }
        return value.last() == check
    }

    private fun cardFormIsValidated(card: CreditCard, paymentMethod: PaymentMethod) {
        // The method is set on the card too, and the same card fills both selectedCreditCard and
        // creditCardAdded.
        card.paymentMethod = paymentMethod
        val paymentState = paymentStateRepository.getPaymentState()
        paymentState.selectedPaymentMethod = paymentMethod
        paymentState.selectedCreditCard = card
        paymentState.creditCardAdded = card
        post(CardFormIsValidated())
    }

    /** Asks which type (credit or debit) the card's bin is; a debit card can't be added here. */
    fun getCardType(creditCard: CreditCard) {
        // The answer comes back in a callback, so the flag and the posted event follow this call
        // later.
        paymentMethodsRepository.getCardType(creditCard.bin, locationDataRepository.getCountryCode().orEmpty(), object : AuthorizationAndCaptureCallback {
            override fun success(result: String) {
                // Only the debit code blocks the card; any other answer counts as a valid type.
                isValidCardType = result != CardTypeEnum.DEBIT.code
                // A debit card is reported with tracking off.
                post(if (isValidCardType) CardTypeIdentified(CardUtils.getCardType(result)) else InvalidCardTypeDetected(false))
            }

            override fun error(e: Throwable) {
                // A failed lookup doesn't block the card and posts nothing.
                isValidCardType = true
            }
        })
    }

    /** Sends the payment state's selected method to the cart; the answer is posted. */
    fun updateCartPaymentMethodInfo() {
        // Runs in viewModelScope, so the update is tied to this view model's lifetime; each
        // outcome posts one event.
        viewModelScope.launch {
            cartManager.updateCartPaymentMethodInfo(
                paymentStateRepository.getPaymentState().selectedPaymentMethod,
                { post(UpdatePaymentMethodSuccess()) },
                { post(UpdatePaymentMethodFail()) }
            )
        }
    }

    internal fun validateCard(card: CreditCard, document: String?, paymentMethod: PaymentMethod) {
        // The document is checked first, and a failing document skips the card validator. A
        // failing form posts no event here.
        val documentValid = !requiresDocument(paymentMethod) || isDocumentValid(document.orEmpty())
        if (documentValid && cardValidator.isCardValid(card, paymentMethod, isValidCardType, isLuhnValidCard)) {
            cardFormIsValidated(card, paymentMethod)
        }
    }

    internal fun validateCardNumber(card: CreditCard, paymentMethod: PaymentMethod, luhnEnabled: Boolean, shouldTrack: Boolean = false) {
        val number = card.cardNumber.orEmpty()
        val luhnEnable = CardUtils.isLuhnEnable(number, locationDataRepository.getCountryCode().orEmpty(), luhnEnabled)
        // The flag is set on every call, before the empty check, and validateCard reads it later.
        // Luhn is applied only when CardUtils.isLuhnEnable allows it for this number, country and
        // flag.
        isLuhnValidCard = !luhnEnable || LuhnValidator.isValid(number)
        post(
            when {
                number.isEmpty() -> EmptyFieldDetected(shouldTrack, EMPTY_CARD_NUMBER)
                // A Luhn failure is reported with the same CardTypeNotSupported event as an
                // unsupported card.
                !isLuhnValidCard -> CardTypeNotSupported(shouldTrack)
                // Because of the negations, cardIsNotSupported and cardNumberLengthIsInvalid
                // return true for a good card; a false result posts the error.
                !cardValidator.cardIsNotSupported(paymentMethod, card.cardTypeLocal) -> CardTypeNotSupported(shouldTrack)
                !cardValidator.cardNumberLengthIsInvalid(number) -> CardNumberLengthDetected(shouldTrack)
                else -> CardFormNumberIsValid()
            }
        )
    }

    internal fun validateCardExpirationDate(card: CreditCard, shouldTrack: Boolean = false) {
        post(
            when {
                // A month of "0" counts as empty, like null or blank.
                card.expirationMonth.isNullOrBlank() || card.expirationMonth == "0" -> EmptyFieldDetected(shouldTrack, EMPTY_EXPIRATION_DATE)
                // expirationDateError here, and securityCodeError and holderFormatError below,
                // also return true for a valid field.
                !cardValidator.expirationDateError(card.expirationMonth, card.expirationYear) -> InvalidDateDetected(shouldTrack)
                else -> CardFormExpirationIsValid()
            }
        )
    }

    internal fun validateSecurityCode(card: CreditCard, shouldTrack: Boolean = false) {
        post(
            when {
                card.securityCode.isNullOrEmpty() -> EmptyFieldDetected(shouldTrack, EMPTY_CVV)
                !cardValidator.securityCodeError(card.securityCode, card.cardTypeLocal) -> CardSecurityCodeDetected(shouldTrack)
                else -> CardFormSecurityIsValid()
            }
        )
    }

    internal fun validateHolderName(card: CreditCard, shouldTrack: Boolean = false) {
        post(
            when {
                card.holderName.isNullOrEmpty() -> EmptyFieldDetected(shouldTrack, EMPTY_HOLDER_NAME)
                !cardValidator.holderFormatError(card.holderName) -> CardHolderLengthDetected(shouldTrack)
                else -> CardFormHolderNameIsValid()
            }
        )
    }

    /** Only the methods that show the document field check it. */
    internal fun validateDocument(document: String?, paymentMethod: PaymentMethod, shouldTrack: Boolean = false) {
        // Other methods post no event at all, not even CardFormDocumentIsValid.
        if (!requiresDocument(paymentMethod)) return
        post(
            when {
                document.isNullOrBlank() -> EmptyFieldDetected(shouldTrack, EMPTY_DOCUMENT)
                // A blank document is caught as empty first, so only a filled one reaches
                // isDocumentValid.
                !isDocumentValid(document) -> InvalidDocumentDetected(shouldTrack)
                else -> CardFormDocumentIsValid()
            }
        )
    }

    companion object {
        /** The field keys EmptyFieldDetected names (the screen shows each field's error by them). */
        const val EMPTY_CARD_NUMBER = "card.number.field"
        const val EMPTY_EXPIRATION_DATE = "card.expiration.field"
        const val EMPTY_CVV = "cvv.field"
        const val EMPTY_HOLDER_NAME = "holder.name.field"
        const val EMPTY_DOCUMENT = "rut.field"
        /**
         * Counted after dots and dashes are removed; in Chile it includes the check digit.
         */
        private const val MIN_DOCUMENT_LENGTH = 7
    }
}
