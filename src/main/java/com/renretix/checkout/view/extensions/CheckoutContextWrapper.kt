/*
 * Declares the Android-bound helpers the checkout calls: texts for its rows, resource strings,
 * payment error messages (which may be null), opening a URL in an activity and choosing a payment
 * method.
 */
package com.renretix.checkout.view.extensions

import android.app.Activity
import com.renretix.models.models.shopping.Shop

/**
 * Contract of CheckoutContextWrapperImpl, the implementation the app binds for it.
 */
interface CheckoutContextWrapper {
    fun getBillingInfo(): String
    fun getDeliveryType(): String
    fun getPaymentMethodDescription(): String
    fun getPaymentMethodLogo(): String
    fun getString(stringId: Int): String
    fun getVerticalTextWithGender(verticalGenderResId: Int, verticalText: String): String
    fun insufficientFunds(availableFunds: String?): String?
    fun notAuthorized(): String?
    fun openUrl(url: String, titleId: Int, activity: Activity)
    fun paymentMethodSelection(shop: Shop?)
}
