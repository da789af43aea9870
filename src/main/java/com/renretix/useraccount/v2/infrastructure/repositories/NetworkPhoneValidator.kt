/*
 * Implements the phone validation service over the network. It can send a verification code by SMS
 * or WhatsApp, and it can check a received code in exchange for a validation token. Each method
 * asks apiClient.create for a PhoneValidationClient tied to the one client method it then calls,
 * so no client instance is kept between calls.
 */
package com.renretix.useraccount.v2.infrastructure.repositories

import com.renretix.commons.properties.SessionProperties
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v2.domain.model.PhoneValidationService
import com.renretix.useraccount.v2.domain.model.ValidationToken
import com.renretix.useraccount.v2.infrastructure.apiClients.PhoneValidationClient
import com.renretix.useraccount.v2.infrastructure.model.CodeViaSMSRequest
import com.renretix.useraccount.v2.infrastructure.model.CodeViaWhatsAppRequest
import com.renretix.useraccount.v2.infrastructure.model.ValidateCodeRequest

import io.reactivex.Completable
import io.reactivex.Single

class NetworkPhoneValidator(
    private val apiClient: ApiClient,
    private val sessionProperties: SessionProperties
) : PhoneValidationService {

    /**
     * Passes the phone and a ValidateCodeRequest holding the code. Only the response's
     * validationToken field is kept, wrapped in a ValidationToken.
     */
    override fun check(phone: String, code: String): Single<ValidationToken> =
        apiClient.create(PhoneValidationClient::class, PhoneValidationClient::checkCode)
            .checkCode(phone, ValidateCodeRequest(code))
            .map { ValidationToken(it.validationToken) }

    override fun sendViaSMS(phone: String): Completable =
        apiClient.create(PhoneValidationClient::class, PhoneValidationClient::sendCodeViaSMS)
            .sendCodeViaSMS(CodeViaSMSRequest(phone))

    /**
     * Unlike the SMS request, the WhatsApp request also carries the session's countryId, which is
     * read at call time.
     */
    override fun sendViaWhatsApp(phone: String): Completable =
        apiClient.create(PhoneValidationClient::class, PhoneValidationClient::sendCodeViaWhatsApp)
            .sendCodeViaWhatsApp(CodeViaWhatsAppRequest(phone, sessionProperties.countryId))
}
