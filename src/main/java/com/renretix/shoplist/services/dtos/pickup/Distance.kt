/*
 * Gson-mapped distance as display text plus an Int value, empty and zero by default.
 */
package com.renretix.shoplist.services.dtos.pickup

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

data class Distance (
    @SerializedName("text")
    val text: String = String.empty(),
    @SerializedName("value")
    val value: Int = 0,
)
