/*
 * Gson-mapped travel time as display text plus a Long value, zero by default.
 */
package com.renretix.shoplist.services.dtos.pickup

import com.google.gson.annotations.SerializedName

data class Duration(
    @SerializedName("text")
    val text: String = "",
    @SerializedName("value")
    val value: Long = 0L,
)
