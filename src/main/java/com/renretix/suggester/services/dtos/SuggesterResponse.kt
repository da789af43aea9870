/*
 * Top-level Gson shape of a suggester reply: optional response headers plus the required
 * suggestions block.
 */
package com.renretix.suggester.services.dtos

import com.google.gson.annotations.SerializedName

data class SuggesterResponse(
    @SerializedName("response_headers")
    val responseHeaders: ResponseHeaders?,
    @SerializedName("suggestions")
    val suggestions: SuggestionsResponse
)
