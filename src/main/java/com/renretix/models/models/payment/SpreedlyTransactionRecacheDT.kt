package com.renretix.models.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Asks Spreedly to take the security code again for a card it keeps (its token).
 */
data class SpreedlyTransactionRecacheDT(
    @SerializedName("environment_key") val environmentKey: String,
    @SerializedName("token") val token: String,
    @SerializedName("verification_value") val verificationValue: String?
)
