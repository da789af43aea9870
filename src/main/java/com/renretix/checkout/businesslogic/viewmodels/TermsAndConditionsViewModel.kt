/*
 * Writes the terms-and-conditions checkbox value into the shared checkout state; this view model
 * keeps no state of its own beyond that repository.
 */
package com.renretix.checkout.businesslogic.viewmodels

import androidx.lifecycle.ViewModel

import com.renretix.models.checkout.CheckoutStateRepository

@Suppress("unused")
internal class TermsAndConditionsViewModel(
    private val checkoutStateRepository: CheckoutStateRepository
) : ViewModel() {
    fun updateCheckoutStateTermsAndConditions(termsAndConditions: Boolean) {
        checkoutStateRepository.setTermsAndConditionsChecked(termsAndConditions)
    }
}
