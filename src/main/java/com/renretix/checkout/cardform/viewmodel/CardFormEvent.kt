package com.renretix.checkout.cardform.viewmodel

import com.renretix.models.models.payment.PaymentMethodOption

/**
 * What the card form reports to its screen: clicks on its helpers, the brand and type read from the
 * number, and the result of validating each field (with whether a failure is tracked).
 */
sealed class CardFormEvent {
    class ScanClicked : CardFormEvent()
    class SecurityClicked : CardFormEvent()
    class ValidateClicked : CardFormEvent()

    class CardBrandIdentified(val cardBrand: String) : CardFormEvent()
    class CardTypeIdentified(val cardType: String) : CardFormEvent()

    /**
     * highlightCard: the options are faded but for [card] (all of them when there is none).
     */
    class PaymentOptionFaded(highlightCard: Boolean = false, card: PaymentMethodOption? = null) : CardFormEvent() {
        val itShouldFade: Boolean = highlightCard
        val paymentOption: PaymentMethodOption? = card
    }

    class EmptyFieldDetected(shouldTrackHeap: Boolean = true, emptyField: String) : CardFormEvent() {
        val shouldTrack: Boolean = shouldTrackHeap
        val field: String = emptyField
    }

    abstract class TrackedError(val shouldTrack: Boolean) : CardFormEvent()
    class CardTypeNotSupported(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)
    class CardNumberLengthDetected(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)
    class InvalidCardTypeDetected(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)
    class InvalidDateDetected(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)
    class CardSecurityCodeDetected(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)
    class CardHolderLengthDetected(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)
    class InvalidDocumentDetected(shouldTrackHeap: Boolean = true) : TrackedError(shouldTrackHeap)

    class CardFormNumberIsValid : CardFormEvent()
    class CardFormExpirationIsValid : CardFormEvent()
    class CardFormSecurityIsValid : CardFormEvent()
    class CardFormHolderNameIsValid : CardFormEvent()
    class CardFormDocumentIsValid : CardFormEvent()
    class CardFormIsValidated : CardFormEvent()

    class UpdatePaymentMethodSuccess : CardFormEvent()
    class UpdatePaymentMethodFail : CardFormEvent()
}
