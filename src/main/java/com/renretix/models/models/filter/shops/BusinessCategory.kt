package com.renretix.models.models.filter.shops

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

/**
 * A category shops of a business type are grouped in (e.g. "Supermarkets"); the default one of a
 * business type takes the shops that have none of the listed categories.
 */
data class BusinessCategory(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String = String.empty(),
    @SerializedName("businessType") val businessType: String? = null,
    @SerializedName("isDefault") val isDefault: Boolean = false,
    @SerializedName("layout") val layout: Layout? = null,
    @SerializedName("image") val image: String = String.empty(),
    @SerializedName("index") val index: Int = 0
) : Serializable {

    /**
     * How the category's shops are shown; a layout the app does not know reads as null.
     */
    enum class Layout { STANDARD }
}
