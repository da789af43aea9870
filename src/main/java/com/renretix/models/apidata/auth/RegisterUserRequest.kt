package com.renretix.models.apidata.auth

import com.google.gson.annotations.SerializedName

/**
 * The body of a classic (e-mail and password) registration.
 */
data class RegisterUserRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("deviceIdentifier") val deviceIdentifier: String?,
    @SerializedName("country") val countryId: Long,
    @SerializedName("analytics") val analyticsData: AnalyticsData?
) {
    /** Set when the e-mail was already proved with a code. */
    @SerializedName("emailVerified")
    var emailVerified: Boolean = false
}
