/*
 * Holds the OneClickData that Gson reads from the JSON "data" field.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class FinishOneClickResponse(
        @SerializedName("data")
        val oneClickData: OneClickData
)
