/*
 * Gson writes these nullable fields under snake_case keys and omits nulls by default.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class FinishOneClickRequest(
    @SerializedName("token")
    val token: String?,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("user_name")
    val userName: String?
)
