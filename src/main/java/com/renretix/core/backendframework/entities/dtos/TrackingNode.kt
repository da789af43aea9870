package com.renretix.core.backendframework.entities.dtos

import com.google.gson.annotations.SerializedName

/**
 * The properties map is empty when not supplied; id and trigger are required.
 */
class TrackingNode(
    @SerializedName("properties")
    val properties: Map<String, String> = mutableMapOf(),
    @SerializedName("id")
    val id: String,
    @SerializedName("trigger")
    val trigger: String
)
