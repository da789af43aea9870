/*
 * Handles the non-validation events that the card form's event view model and supported-options
 * view model post, and acts directly on the fragment it receives. Each event is read through
 * contentIfNotHandled and routed by type. A security tap opens the help dialog, a scan tap starts
 * card scanning, a recognised brand is stored and pushed to the form and option list, and fade
 * events drive the options adapter. Any other event type is ignored here.
 */
package com.renretix.checkout.cardform

import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.availableText
import com.renretix.checkout.cardform.viewmodel.CardFormEvent
import com.renretix.models.extensions.notNull
import com.renretix.models.models.shopping.Shop
import com.renretix.utils.Event

class CardFormEventObserver(private val fragment: CardFormFragment) : Observer<Event<CardFormEvent?>> {
    override fun onChanged(event: Event<CardFormEvent?>) {
        event.contentIfNotHandled?.let { eventContent ->
            when (eventContent) {
                is CardFormEvent.SecurityClicked -> {
                    fragment.binding.run {
                        // Passes dialog type 1 while the security code field shows no error, and 0
                        // while it shows one.
                        fragment.launchSecurityHelpDialog(
                            dialogType =
                            if (securityCodeField.error == null) 1
                            else 0
                        )
                    }
                }
                is CardFormEvent.ScanClicked -> {
                    fragment.cardFormViewModel.cardFormTracking.trackCardScanLaunchEvent()
                    fragment.cardScanFlow.goToCardScan(fragment)
                }
                is CardFormEvent.CardBrandIdentified -> {
                    // Stored on the fragment, so every later createCard call and the help dialog's
                    // default brand use this brand instead of the initial "UNKNOWN".
                    fragment.identifiedBrand = eventContent.cardBrand
                    fragment.cardFormViewModel.updateFieldsByCardBrand(eventContent.cardBrand)
                    fragment.supportedOptionsViewModel.highlightSelectedOption(
                        eventContent.cardBrand,
                        fragment.binding.cardNumberTextField.availableText(),
                        fragment.checkoutStateRepository.getSelectedShop() ?: Shop()
                    )
                }
                is CardFormEvent.PaymentOptionFaded -> {
                    // There are three outcomes: fading with an option fades that option in, fading
                    // without an option fades all options out, and no fading fades all options
                    // back in.
                    if (eventContent.itShouldFade) {
                        if (eventContent.paymentOption.notNull()) {
                            fragment.optionsAdapter.fadeInSelectedOption(eventContent.paymentOption, eventContent.itShouldFade)
                        } else
                            fragment.optionsAdapter.fadeOutAllOptions()
                    } else
                        fragment.optionsAdapter.fadeInAllOptions()
                }
                else -> {
                }
            }
        }
    }
}
