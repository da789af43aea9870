/*
 * Gson models for the tips configuration; each field is nullable with a null default, so a key
 * absent from the JSON reads as null.
 */
package com.renretix.tips.services.dtos

import com.google.gson.annotations.SerializedName

data class ConfigurationDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("maxAmount")
    val maxAmount: Int? = null,
    @SerializedName("currency")
    val currency: CurrencyDTO? = null,
    @SerializedName("values")
    val values: List<Int>? = null
)

data class CurrencyDTO(
    @SerializedName("symbol")
    val symbol: String? = null
)
