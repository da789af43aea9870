/*
 * Bodies of the phone-validation calls: the number that receives a code by SMS, or by WhatsApp
 * together with its country, and the code the user types back.
 */
package com.renretix.useraccount.v2.infrastructure.model

import com.google.gson.annotations.SerializedName

data class CodeViaSMSRequest(@SerializedName("phone") val phone: String)

data class CodeViaWhatsAppRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("countryId") val countryId: Long
)

data class ValidateCodeRequest(@SerializedName("code") val code: String)

/** The token that proves the phone was validated. */
data class ValidateCodeResponse(@SerializedName("validationToken") val validationToken: String)
