/*
 * Runs phone verification over the network through PhoneValidationClient. Two send methods request
 * a code by WhatsApp or SMS, and check submits the phone with a code and returns the phone the
 * server reports. Every request carries the current user id from userProperties, so a user must be
 * set before any method is called. Only the WhatsApp request also carries the session's country
 * id.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v1.domain.model.PhoneValidationService
import com.renretix.useraccount.v1.infrastructure.apiClients.PhoneValidationClient
import com.renretix.useraccount.v1.infrastructure.model.CodeViaSMSRequest
import com.renretix.useraccount.v1.infrastructure.model.CodeViaWhatsAppRequest
import com.renretix.useraccount.v1.infrastructure.model.ValidateCodeRequest
import io.reactivex.Completable
import io.reactivex.Single

internal class NetworkPhoneValidator(
        private val apiClient: ApiClient,
        private val userProperties: UserProperties,
        private val sessionProperties: SessionProperties
) : PhoneValidationService {

    override fun check(phone: String, code: String): Single<String> =
            apiClient.create(PhoneValidationClient::class, PhoneValidationClient::checkCode).run {
                // If no user id is set, userId()!! throws NullPointerException while check is
                // being called, before any Single is returned. map keeps only the phone from the
                // response.
                checkCode(phone, ValidateCodeRequest(userProperties.userId()!!, code)).map { it.phone }
            }

    override fun sendViaWhatsApp(phone: String): Completable  =
            apiClient.create(PhoneValidationClient::class, PhoneValidationClient::sendCodeViaWhatsApp).run {
                // The country id is read from the session when this method runs. The Completable
                // only signals success or failure and carries no response body.
                sendCodeViaWhatsApp(CodeViaWhatsAppRequest(userProperties.userId()!!, phone, sessionProperties.countryId))
            }

    override fun sendViaSMS(phone: String): Completable =
            apiClient.create(PhoneValidationClient::class, PhoneValidationClient::sendCodeViaSMS).run {
                // Unlike the WhatsApp path, only the user id and phone are sent, with no country
                // id.
                sendCodeViaSMS(CodeViaSMSRequest(userProperties.userId()!!, phone))
            }
}
