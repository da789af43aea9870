package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The owner of a saved card.
 */
data class User(
    @SerializedName("id")
    val id: Long,
    @SerializedName("email")
    val email: String?
)
