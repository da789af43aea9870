/*
 * Describes an image by URL, type and optional feature ID, read from JSON by Gson.
 */
package com.renretix.models.models.shopping.shop

import com.google.gson.annotations.SerializedName
import com.renretix.models.extensions.empty

/**
 * SerializedName maps the JSON keys url, type and featureID onto differently named properties.
 */
data class CustomSectionImage(
    @SerializedName("url")
    val imageUrl: String = String.empty(),
    @SerializedName("type")
    val imageType: String = String.empty(),
    @SerializedName("featureID")
    val imageFeatureId: String? = null
)
