/*
 * Retrofit call that creates an account from an e-mail registration and answers with a
 * LoginResponse, the same answer type the link calls return. extendedInfo=true is fixed in the
 * url.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse
import com.renretix.useraccount.v2.infrastructure.model.RegisterUserByEmailRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Posted to the WS_GW1 gateway, like the other account clients.
 */
interface RegistrationClient {

    /** Registers and logs in at once: the answer is the new session. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/users/register?extendedInfo=true")
    fun register(@Body request: RegisterUserByEmailRequest): Single<LoginResponse>
}
