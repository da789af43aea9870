package com.renretix.core.backendframework.entities.dtos

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so Gson creates the node with the no-argument constructor and a field
 * the JSON lacks keeps its default: an empty properties map, or an empty id or trigger.
 */
class TrackingNode(
    @SerializedName("properties")
    val properties: Map<String, String> = mutableMapOf(),
    @SerializedName("id")
    val id: String = "",
    @SerializedName("trigger")
    val trigger: String = ""
)
