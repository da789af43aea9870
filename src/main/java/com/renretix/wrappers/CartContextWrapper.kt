package com.renretix.wrappers

import android.content.Context

/**
 * What the cart's presenter takes from the app's context: the context its tracking reports with, and whether the
 * shop is asked for with its payment methods.
 */
class CartContextWrapper(val context: Context) {

    val includePaymentMethods: String = INCLUDE_PAYMENT_METHODS

    private companion object {
        const val INCLUDE_PAYMENT_METHODS = "true"
    }
}
