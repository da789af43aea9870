/*
 * Spreedly's answer wrapping one transaction, which Gson reads from the "transaction" key.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders.spreedly

import com.google.gson.annotations.SerializedName

data class SpreedlyResponse(
    @SerializedName("transaction")
    val transaction: SpreedlyTransaction
)
