package com.renretix.checkout.businesslogic.handlers

/**
 * Taps on the rows of the checkout's details block, each opening the editor of its value.
 */
interface DetailRowActions {
    fun onDeliveryTypeClicked()

    fun onUserAddressClicked()

    fun onDropOffNotesClicked()

    fun onUserPhoneClicked()

    fun onUserDocumentClicked()

    fun onUserBillingClicked()

    fun onDeliveryTimeClicked()
}
