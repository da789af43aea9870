/*
 * Models an info card's image reference and image type, which Gson reads from JSON, and is
 * Serializable.
 */
package com.renretix.models.models.ncr

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty
import java.io.Serializable

data class InfoCardData(
    @SerializedName("image")
    val image: String = String.empty(),
    @SerializedName("type")
    val type: String = String.empty()
) : Serializable {

    /**
     * These are the expected type values, but type stays a plain String, so unknown values are
     * kept unchanged.
     */
    companion object {
        const val TYPE_IMAGE_CUSTOM = "CUSTOM"
        const val TYPE_IMAGE_SUGGESTED = "SUGGESTED"
    }
}
