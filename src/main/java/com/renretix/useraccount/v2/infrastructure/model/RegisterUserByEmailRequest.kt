/*
 * Body of the registration by e-mail. Gson writes each property under its annotated key, so
 * firebaseIdToken goes out as "phonetoken" and firstName as "name".
 */
package com.renretix.useraccount.v2.infrastructure.model

import com.google.gson.annotations.SerializedName
import com.renretix.useraccount.v2.infrastructure.apiClients.AuthClient

/**
 * deviceData is null unless the caller passes one.
 */
data class RegisterUserByEmailRequest(
    @SerializedName("phonetoken") val firebaseIdToken: String,
    @SerializedName("countryId") val countryId: Long,
    @SerializedName("email") val email: String,
    @SerializedName("name") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("password") val password: String,
    @SerializedName("device") val deviceData: AuthClient.DeviceDataRequest? = null
)
