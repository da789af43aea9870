/*
 * Holds a tracking validation reply decoded by Gson: overall result, tracker and event, error
 * text, and parameter names split into four lists.
 */
package com.renretix.tracking.services

import com.google.gson.annotations.SerializedName

/**
 * JSON names differ from property names: "result" fills valid, while "valid" fills validParams.
 */
data class TrackingValidationResponse(
    @SerializedName(value = "result")
    val valid: Boolean? = null,
    @SerializedName(value = "tracker")
    val tracker: String,
    @SerializedName(value = "event")
    val event: String,
    @SerializedName(value = "error")
    val error: String? = null,
    @SerializedName(value = "valid")
    val validParams: List<String> = emptyList(),
    @SerializedName(value = "invalid")
    val invalidParams: List<String> = emptyList(),
    @SerializedName(value = "no-validated")
    val noValidatedParams: List<String> = emptyList(),
    @SerializedName(value = "missing")
    val missingParams: List<String> = emptyList(),
)
