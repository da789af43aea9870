/*
 * A name-value string pair, read from JSON by Gson and Java-serializable.
 */
package com.renretix.models.models.shopping.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InfoFlag(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
) : Serializable
