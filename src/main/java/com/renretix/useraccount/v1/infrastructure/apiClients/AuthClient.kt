package com.renretix.useraccount.v1.infrastructure.apiClients

import com.renretix.models.apidata.UserLoginDT
import com.renretix.models.apidata.auth.RegisterUserRequest
import com.renretix.models.results.LoginUserResult
import com.renretix.models.results.RecoveryPasswordResult
import com.renretix.models.results.auth.RegisterUserResponse
import com.renretix.models.results.auth.VerifyEmailResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Log in, register and e-mail checks of the classic (e-mail and social) account.
 */
interface AuthClient {

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users/login")
    fun login(@Query("extendedInfo") extendedInfo: Boolean, @Body user: UserLoginDT): Single<LoginUserResult>

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users")
    fun register(@Body user: RegisterUserRequest): Single<RegisterUserResponse>

    /** Whether the address may be used to register (not a suspicious one). */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("/mobile/v1/users/emails/{email}/verification")
    fun verifyEmail(@Path("email") email: String): Single<VerifyEmailResponse>

    /** Sends the address the e-mail with the link to set a new password. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users/passwords/recovery")
    fun recoverPassword(@Query("email") email: String): Single<RecoveryPasswordResult>
}
