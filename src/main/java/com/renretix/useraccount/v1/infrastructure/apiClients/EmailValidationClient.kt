package com.renretix.useraccount.v1.infrastructure.apiClients

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v1.domain.model.UserMetadata
import com.renretix.useraccount.v1.domain.model.VerificationCode
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface EmailValidationClient {

    /** Checks the code e-mailed to the user; answers the e-mail it was sent to. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/emails/validation")
    fun checkCode(@Body code: VerificationCode): Single<UserMetadata>

    /** E-mails a validation code to the address. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/emails/validation/code")
    fun sendCode(@Body metadata: UserMetadata): Single<Any>
}
