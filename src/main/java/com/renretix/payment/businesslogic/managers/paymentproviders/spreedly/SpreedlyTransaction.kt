/*
 * Holds a Spreedly transaction parsed by Gson from the JSON keys succeeded and payment_method.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders.spreedly

import com.google.gson.annotations.SerializedName

data class SpreedlyTransaction(
    @SerializedName("succeeded")
    val succeeded: Boolean = false,
    @SerializedName("payment_method")
    val paymentMethod: SpreedlyPaymentMethod
)
