package com.renretix.review.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * One answer a survey question offers: the value sent back and the text shown.
 */
data class Choice(
    @SerializedName("value") val value: String = "",
    @SerializedName("text") val text: String = ""
)
