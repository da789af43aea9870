package com.renretix.models.results

import com.google.gson.annotations.SerializedName

/**
 * The answer to a favourite added or taken out: whether it was done.
 */
class UpdateFavoriteResult(
    @SerializedName("success")
    val success: Boolean = false
)
