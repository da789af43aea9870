package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName

/**
 * The body of the app init: the credentials of a user migrated from the older app, by email and
 * encrypted password or by Facebook token and country; empty when there is none.
 */
data class AppInitRequest(
    @SerializedName("email") val email: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("fbtoken") val fbToken: String? = null,
    @SerializedName("countryId") val countryId: Long? = null
)
