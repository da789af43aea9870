/*
 * One suggested keyword, read by Gson from a JSON "keyword" field.
 */
package com.renretix.suggester.services.dtos

import com.google.gson.annotations.SerializedName

data class Suggestion(
    @SerializedName("keyword")
    val keyword: String
)
