/*
 * Turns the results of CardFormValidationViewModel into form state: field error texts, counts in
 * CardFormErrorCounter, focus moves, and the validated flag of the host CardFormActivity. Every
 * event read here first sets that flag to false, so only CardFormIsValidated sets it back to true.
 * Valid single-field events clear their error and request a whole-card check through validateCard.
 * The update events close the progress dialog opened by validate and then either return the result
 * or offer a retry. Unlisted event types and unknown empty-field keys throw
 * IllegalArgumentException.
 */
package com.renretix.checkout.cardform

import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.checkout.cardform.viewmodel.CardFormEvent
import com.renretix.models.models.shopping.Shop
import com.renretix.utils.Event

class CardFormValidationEventObserver(private val fragment: CardFormFragment) : Observer<Event<CardFormEvent?>> {
    override fun onChanged(event: Event<CardFormEvent?>) {
        event.contentIfNotHandled?.let { eventContent ->
            (fragment.activity as CardFormActivity).cardFormValidated(false)
            fragment.binding.run {
                when (eventContent) {
                    is CardFormEvent.EmptyFieldDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        // Counts the empty error by its field key before a message is chosen, so
                        // an unknown key is counted and then throws.
                        fragment.cardFormErrorCounter.countEmptyError(eventContent.field)
                        // Each key maps to one of five fields; a new field needs a branch here and
                        // its own message string.
                        when (eventContent.field) {
                            "holder.name.field" -> holderNameField.error = fragment.getString(R.string.card_form_holder_empty)
                            "card.expiration.field" -> expirationField.error = fragment.getString(R.string.card_form_expiration_empty)
                            "card.number.field" -> cardNumberField.error = fragment.getString(R.string.card_form_card_number_empty)
                            "rut.field" -> documentField.error = fragment.getString(R.string.card_form_rut_empty)
                            "cvv.field" -> securityCodeField.error = fragment.getString(R.string.card_form_security_empty)
                            else -> throw IllegalArgumentException("This empty field can't be handled $eventContent")
                        }
                    }
                    is CardFormEvent.CardTypeNotSupported, is CardFormEvent.CardNumberLengthDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        // Both events count an invalid number only when shouldTrack is set, and
                        // both show the same card-number message.
                        when (eventContent) {
                            is CardFormEvent.CardTypeNotSupported -> {
                                if (eventContent.shouldTrack) fragment.cardFormErrorCounter.sumInvalidNumber()
                            }
                            is CardFormEvent.CardNumberLengthDetected -> {
                                if (eventContent.shouldTrack) fragment.cardFormErrorCounter.sumInvalidNumber()
                            }
                            else -> {
                                throw IllegalArgumentException("Can't handle this card number error")
                            }
                        }
                        cardNumberField.error = fragment.getString(R.string.card_form_card_number_error)
                    }
                    is CardFormEvent.CardFormNumberIsValid -> {
                        cardNumberField.error = null
                        // With debit checking enabled for the selected shop, or for a default
                        // Shop, the card type is looked up first and the whole-card check waits
                        // for CardTypeIdentified. Otherwise the whole card is checked at once.
                        if (fragment.cardFormViewModel.isDebitCardTypeEnabled(fragment.checkoutStateRepository.getSelectedShop() ?: Shop())) {
                            fragment.cardFormValidationViewModel.getCardType(fragment.cardFormViewModel.creditCard)
                        } else {
                            fragment.cardFormValidationViewModel.validateCard(fragment.cardFormViewModel.creditCard, fragment.cardFormViewModel.document.value, fragment.paymentMethod)
                        }
                    }
                    is CardFormEvent.CardTypeIdentified -> {
                        fragment.cardFormValidationViewModel.validateCard(fragment.cardFormViewModel.creditCard, fragment.cardFormViewModel.document.value, fragment.paymentMethod)
                    }
                    is CardFormEvent.InvalidCardTypeDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        // Counted without a shouldTrack check, unlike the other error events.
                        fragment.cardFormErrorCounter.sumInvalidNumber()
                        cardNumberField.error = fragment.getString(R.string.card_form_card_type_credit_error)
                    }
                    is CardFormEvent.InvalidDateDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        if (eventContent.shouldTrack) {
                            fragment.cardFormErrorCounter.sumInvalidExpiryDate()
                        }
                        expirationField.error = fragment.getString(R.string.card_form_expiration_error)
                    }
                    is CardFormEvent.CardFormExpirationIsValid -> {
                        expirationField.error = null
                        fragment.cardFormValidationViewModel.validateCard(fragment.cardFormViewModel.creditCard, fragment.cardFormViewModel.document.value, fragment.paymentMethod)
                        // After a valid expiration, focus moves forward to the security code; a
                        // valid security code moves it on to the holder name below.
                        securityCodeTextField.requestFocus()
                    }
                    is CardFormEvent.CardSecurityCodeDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        if (eventContent.shouldTrack) {
                            fragment.cardFormErrorCounter.sumInvalidCvv()
                        }
                        securityCodeField.error = fragment.getString(R.string.card_form_security_error)
                    }
                    is CardFormEvent.CardFormSecurityIsValid -> {
                        securityCodeField.error = null
                        fragment.cardFormValidationViewModel.validateCard(fragment.cardFormViewModel.creditCard, fragment.cardFormViewModel.document.value, fragment.paymentMethod)
                        holderNameTextField.requestFocus()
                    }
                    is CardFormEvent.CardHolderLengthDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        if (eventContent.shouldTrack) {
                            fragment.cardFormErrorCounter.sumInvalidName()
                        }
                        holderNameField.error = fragment.getString(R.string.card_form_holder_error)
                    }
                    is CardFormEvent.CardFormHolderNameIsValid -> {
                        holderNameField.error = null
                        fragment.cardFormValidationViewModel.validateCard(fragment.cardFormViewModel.creditCard, fragment.cardFormViewModel.document.value, fragment.paymentMethod)
                    }
                    is CardFormEvent.InvalidDocumentDetected -> {
                        (fragment.activity as CardFormActivity).cardFormValidated(false)
                        if (eventContent.shouldTrack) {
                            fragment.cardFormErrorCounter.sumInvalidRut()
                        }
                        documentField.error = fragment.getString(R.string.card_form_rut_error)
                    }
                    is CardFormEvent.CardFormDocumentIsValid -> {
                        documentField.error = null
                        fragment.cardFormValidationViewModel.validateCard(fragment.cardFormViewModel.creditCard, fragment.cardFormViewModel.document.value, fragment.paymentMethod)
                    }
                    is CardFormEvent.UpdatePaymentMethodFail -> {
                        // Both update outcomes close the dialog shown by validate: failure offers
                        // a retry dialog, and success returns the card and finishes the activity.
                        fragment.cancelProgressDialog()
                        fragment.onErrorUpdatingCard()
                    }
                    is CardFormEvent.UpdatePaymentMethodSuccess -> {
                        fragment.cancelProgressDialog()
                        fragment.setCardFormResult()
                    }
                    is CardFormEvent.CardFormIsValidated -> {
                        // Clears any card-type message left on the number field before the
                        // activity's form is marked valid.
                        cardNumberField.error = null
                        (fragment.activity as CardFormActivity).cardFormValidated(true)
                    }
                    else -> throw IllegalArgumentException("Can't handle this validation event")
                }
            }
        }
    }
}
