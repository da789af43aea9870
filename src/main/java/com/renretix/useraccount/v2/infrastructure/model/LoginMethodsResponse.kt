package com.renretix.useraccount.v2.infrastructure.model

import com.google.gson.annotations.SerializedName

data class FoundLoginMethodsResponse(@SerializedName("loginMethods") val loginMethods: LoginMethodsResponse)

/**
 * [social] names the social providers linked to the account (e.g. "facebook").
 */
data class LoginMethodsResponse(
    @SerializedName("password") val password: Boolean,
    @SerializedName("social") val social: List<String> = emptyList()
)
