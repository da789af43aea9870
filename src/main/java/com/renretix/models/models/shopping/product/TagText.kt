/*
 * Gson-mapped, serializable styling data for a tag's text.
 */
package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor, and any keys
 * missing from the JSON keep these defaults.
 */
data class TagText(
    @SerializedName("text")
    var text: String = String.empty(),

    @SerializedName("font")
    var font: String = String.empty(),

    @SerializedName("size")
    var size: Int = 0,

    @SerializedName("color")
    var color: String = String.empty()
): Serializable
