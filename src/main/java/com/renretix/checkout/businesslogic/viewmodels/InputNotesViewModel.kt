/*
 * Copies the notes the user typed into the shared checkout state, where the green widget later
 * reads and sends them to the cart.
 */
package com.renretix.checkout.businesslogic.viewmodels

import androidx.lifecycle.ViewModel

import com.renretix.models.checkout.CheckoutStateRepository

internal class InputNotesViewModel(
    private val checkoutStateRepository: CheckoutStateRepository
) : ViewModel() {
    fun updateCheckoutStateNotes(notesEnteredByUser: String) {
        checkoutStateRepository.setNotes(notesEnteredByUser)
    }
}
