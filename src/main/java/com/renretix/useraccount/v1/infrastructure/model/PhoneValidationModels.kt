package com.renretix.useraccount.v1.infrastructure.model

import com.google.gson.annotations.SerializedName

data class CodeViaSMSRequest(
    @SerializedName("userId") val userId: Long,
    @SerializedName("phone") val phone: String
)

data class CodeViaWhatsAppRequest(
    @SerializedName("userId") val userId: Long,
    @SerializedName("phone") val phone: String,
    @SerializedName("countryId") val countryId: Long
)

data class ValidateCodeRequest(
    @SerializedName("userId") val userId: Long,
    @SerializedName("code") val code: String
)

/** The phone that the code validated. */
data class ValidatedPhoneResponse(@SerializedName("phone") val phone: String)

/** The names of the validations the user performed and of those offered. */
data class UserValidationStatusResponse(
    @SerializedName("performed") val performed: List<String> = emptyList(),
    @SerializedName("available") val available: List<String> = emptyList()
)
