package com.renretix.agevalidation

import androidx.annotation.StringRes

/**
 * An age validation modal: it shows the message given and tells the callback whether the user is
 * an adult.
 */
interface BasicAgeValidation {
    fun setCallback(callback: AgeValidateCallback)

    fun setFromRepeatOrder(fromRepeatOrder: Boolean)

    fun showModal(@StringRes subtitle: Int)

    /** With a null shop id the modal is not shown. */
    fun showModal(@StringRes subtitle: Int, shopId: Long?)

    fun showModal(subtitle: String, shopId: Long)
}

/**
 * Hears the answer of an age validation modal.
 */
interface AgeValidateCallback {
    fun onAcceptAgeDateClicked(isAdult: Boolean)
}
