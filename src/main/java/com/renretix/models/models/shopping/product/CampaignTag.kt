/*
 * A Serializable campaign tag whose JSON key bgColor maps to backgroundColor, alongside text and
 * type; every field is required.
 */
package com.renretix.models.models.shopping.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CampaignTag(
    @SerializedName("bgColor")
    var backgroundColor: String,
    @SerializedName("text")
    var text: TagText,
    @SerializedName("type")
    var type: String
) : Serializable
