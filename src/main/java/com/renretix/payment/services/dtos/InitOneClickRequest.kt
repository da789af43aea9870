/*
 * Nullable user id and email, sent under the user_id and email keys.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class InitOneClickRequest(
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("email")
    val email: String?
)
