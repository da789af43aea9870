/*
 * Retrofit calls behind phone validation: two send a code to a number, by SMS or by WhatsApp, and
 * the third checks a received code. The send calls return Completable, so they report only
 * completion or an HTTP error.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v2.infrastructure.model.CodeViaSMSRequest
import com.renretix.useraccount.v2.infrastructure.model.CodeViaWhatsAppRequest
import com.renretix.useraccount.v2.infrastructure.model.ValidateCodeRequest
import com.renretix.useraccount.v2.infrastructure.model.ValidateCodeResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoneValidationClient {

    /**
     * The phone is a path segment that Retrofit encodes; the code to check travels in the request
     * body.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/phones/{phone}/validation")
    fun checkCode(@Path("phone") phone: String, @Body request: ValidateCodeRequest): Single<ValidateCodeResponse>

    /**
     * Completes on a successful response and errors on a non-2xx status; no response body is read.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/phones/validation/sms")
    fun sendCodeViaSMS(@Body request: CodeViaSMSRequest): Completable

    /**
     * Same contract as the SMS call, only the endpoint and request type differ.
     */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("/mobile/v1/phones/validation/whatsapp")
    fun sendCodeViaWhatsApp(@Body request: CodeViaWhatsAppRequest): Completable
}
