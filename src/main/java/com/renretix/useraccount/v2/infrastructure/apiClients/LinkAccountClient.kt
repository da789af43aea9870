/*
 * Retrofit calls that link the validated phone to an account and return the session, one call for
 * each way of proving the account. All three share LinkAccountRequest: phoneToken, countryId and
 * userName are required, while password, fbtoken, googletoken and device default to null, so a
 * caller fills only the field its endpoint uses. Device is a var, so it can be set after the
 * request is built.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.google.gson.annotations.SerializedName
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Links the validated phone to an existing account and logs in with it.
 */
interface LinkAccountClient {

    /**
     * Uses the password field; extendedInfo=true is fixed in the path, so every call sends it.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users/link/password?extendedInfo=true")
    fun linkPasswordAccount(@Body request: LinkAccountRequest): Single<LoginResponse>

    /**
     * Uses fbtoken from the same request type.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users/link/facebook?extendedInfo=true")
    fun linkFacebookAccount(@Body request: LinkAccountRequest): Single<LoginResponse>

    /**
     * Uses googletoken from the same request type.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users/link/google?extendedInfo=true")
    fun linkGoogleAccount(@Body request: LinkAccountRequest): Single<LoginResponse>
}

/**
 * The account to link (e-mail with password, or a social token) and the validated phone's token.
 */
data class LinkAccountRequest(
    @SerializedName("phonetoken") val phoneToken: String,
    @SerializedName("countryId") val countryId: Long,
    @SerializedName("userName") val email: String,
    @SerializedName("password") val password: String? = null,
    @SerializedName("fbtoken") val facebookToken: String? = null,
    @SerializedName("googletoken") val googleToken: String? = null,
    @SerializedName("device") var device: AuthClient.DeviceDataRequest? = null
)
