package com.renretix.checkout.services.dtos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a component of a dynamic form shows: a form's title, a check box's label, a field's or
 * check box's value (text, or true/false), a field's name (the key it is sent under) and hint.
 */
data class DynamicViewContent(
    @SerializedName("title")
    val title: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: Any?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("placeholder")
    val placeholder: String?,
) : Serializable
