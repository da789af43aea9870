package com.renretix.checkout.services.dtos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One component of a dynamic form as the service describes it: a form (with its [children]), a
 * text field, a check box or a button (see DynamicComponentTypeEnum), what it shows and does.
 */
data class DynamicComponent(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val componentType: String,
    @SerializedName("content")
    val content: DynamicViewContent,
    @SerializedName("actions")
    val actions: List<Action>? = null,
    @SerializedName("children")
    val children: List<DynamicComponent>? = null,
) : Serializable
