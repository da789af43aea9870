package com.renretix.checkout.view.customviews.error

/** What a button of the error view does when pressed. */
fun interface ErrorViewAction {
    fun execute()
}
