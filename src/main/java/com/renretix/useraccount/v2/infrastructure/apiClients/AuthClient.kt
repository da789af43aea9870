/*
 * Declares the Retrofit contract for logging in. The login function sends a
 * LoginCredentialsRequest, serialized by Gson under its SerializedName keys, as the POST body, and
 * emits one LoginResponse or an error through an RxJava Single. The nested classes only carry
 * data.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.google.gson.annotations.SerializedName
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthClient {

    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    @CacheInfo
    @POST("/mobile/v1/users/login?extendedInfo=true")
    fun login(@Body credentials: LoginCredentialsRequest): Single<LoginResponse>


    /**
     * Every credential field is optional except countryId. Wire keys differ from property names:
     * email is sent as userName and facebookToken as fbtoken. Renaming a property leaves the JSON
     * unchanged, while editing an annotation changes the request.
     */
    data class LoginCredentialsRequest(
        @SerializedName("phonetoken")
        var phoneToken: String? = null,

        @SerializedName("fbtoken")
        var facebookToken: String? = null,

        @SerializedName("googletoken")
        var googleToken: String? = null,

        @SerializedName("userName")
        var email: String? = null,

        @SerializedName("password")
        var password: String? = null,

        @SerializedName("countryId")
        var countryId: Long,

        @SerializedName("device")
        var device: DeviceDataRequest? = null
    )

    /**
     * Both fields are non-null, so an attached device must supply an id and a description.
     */
    data class DeviceDataRequest(
        @SerializedName("id")
        var id : String,

        @SerializedName("description")
        var description: String
    )
}
