package com.renretix.checkout.view.extensions

/**
 * The screen that opened the phone dialog: told the phone number as edited.
 */
interface PhoneDialogCallback {
    fun onPhoneEdited(phone: String)
}
