package com.renretix.review.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * The survey of one order: the rating question (thumbs or stars), the follow-up questions and the
 * order it rates.
 */
data class Survey(
    @SerializedName("id") val id: String = "",
    @SerializedName("header") val header: Prompt = Prompt(),
    @SerializedName("prompts") val prompts: List<Prompt> = emptyList(),
    @SerializedName("order") val order: OrderStatus? = null
)
