/*
 * Action read by Gson: a missing identifier stays NAVIGATE, and a missing target_url or trigger
 * stays null.
 */
package com.renretix.core.backendframework.entities.dtos

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("identifier")
    var identifier: ActionType = ActionType.NAVIGATE,
    @SerializedName("target_url")
    val targetUrl: String? = null,
    @SerializedName("trigger")
    val trigger: String? = null
)
