/*
 * Gson shape of the "suggestions" block, holding its list of titled suggestion groups.
 */
package com.renretix.suggester.services.dtos

import com.google.gson.annotations.SerializedName

data class SuggestionsResponse(
    @SerializedName("items")
    val items: List<SuggestionsItem>
)
