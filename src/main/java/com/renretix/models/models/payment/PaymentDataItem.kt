/*
 * Gson model of a keyed payment setting with an enabled flag, a value and a merchant, defaulting
 * to empty strings and false.
 */
package com.renretix.models.models.payment

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

data class PaymentDataItem(
    @SerializedName("key") var key: String = String.empty(),
    @SerializedName("enabled") var isEnabled: Boolean = false,
    @SerializedName("value") var value: String = String.empty(),
    @SerializedName("merchant") var merchant: String = String.empty()
)
