/*
 * Holds only a nullable status string, read from the status key.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class OneClickData(
    @SerializedName("status")
    val status: String?
)
