/*
 * A titled group of suggestions sharing one suggestion type, each entry a Suggestion keyword, read
 * by Gson.
 */
package com.renretix.suggester.services.dtos

import com.google.gson.annotations.SerializedName

data class SuggestionsItem(
    @SerializedName("headline")
    val headline: String,
    @SerializedName("suggestion_type")
    val suggestionType: String,
    @SerializedName("items")
    val items: List<Suggestion>
)
