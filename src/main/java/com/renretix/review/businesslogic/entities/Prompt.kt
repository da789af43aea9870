package com.renretix.review.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * A survey question. A follow-up question's key is the value of the rating choice it follows
 * ("1" to "5", "thumbs_up", "thumbs_down", "took_too_long").
 */
data class Prompt(
    @SerializedName("id") val id: String = "",
    @SerializedName("key") val key: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("choices") val choices: List<Choice> = emptyList()
)
