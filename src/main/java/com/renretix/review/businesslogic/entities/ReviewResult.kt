package com.renretix.review.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * One answered question: the chosen values (or the comment) and when they were chosen.
 */
data class ResponseChosen(
    @SerializedName("promptId") val promptId: String = "",
    @SerializedName("chosen") val chosen: List<Any> = emptyList(),
    @SerializedName("createdAt") val createdAt: String = ""
)

/**
 * What is sent for a survey: every answered question in the order it was answered (the rating
 * first).
 */
data class ReviewResult(
    @SerializedName("surveyId") var surveyId: String = "",
    @SerializedName("data") val data: ArrayList<ResponseChosen> = arrayListOf()
)
