package com.renretix.models.results.auth

import com.google.gson.annotations.SerializedName

/**
 * The account a registration created.
 */
data class RegisterUserResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("avatar") val avatar: String? = null
)
