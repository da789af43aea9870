package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The answer to a tokenization report: how it was recorded.
 */
data class TokenInfoResponse(
    @SerializedName("result_type")
    val resultType: String
)
