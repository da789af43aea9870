package com.renretix.checkout.cardform

/**
 * What the card form's host tells the form when the user leaves it: the way out ("cancel" from
 * the back paths) is tracked by the form.
 */
interface CardFormNavigator {
    fun onBackNavigation(type: String)
}
