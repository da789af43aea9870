/*
 * Records whether a fallback was triggered and which strategy it used.
 */
package com.renretix.models.models.shopping.shop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Any use of this type produces deprecation warnings at compile time.
 */
@Deprecated(message = "support legacy service")
data class Fallback(
    @SerializedName("triggered")
    val triggered: Boolean = false,
    @SerializedName("strategy")
    val strategy: String = ""
) : Serializable
