package com.renretix.models.apidata.auth

import com.google.gson.annotations.SerializedName

/**
 * Where the install came from, sent with a registration.
 */
data class AnalyticsData(
    @SerializedName("referrer") val referrer: String?,
    @SerializedName("gclid") val gclid: String?,
    @SerializedName("install") val install: String?
)
