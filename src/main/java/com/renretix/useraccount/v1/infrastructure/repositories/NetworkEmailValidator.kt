/*
 * Runs email verification over the network through EmailValidationClient. send passes the address
 * with a platform name to sendCode, and check wraps a code in VerificationCode and returns the
 * UserMetadata the server answers with. Each method asks apiClient for its client on every call,
 * and this class keeps no state between the two calls.
 */
package com.renretix.useraccount.v1.infrastructure.repositories

import com.renretix.commons.properties.AppProperties
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v1.delivery.utils.getPlatformName
import com.renretix.useraccount.v1.domain.model.EmailValidationService
import com.renretix.useraccount.v1.domain.model.UserMetadata
import com.renretix.useraccount.v1.domain.model.VerificationCode
import com.renretix.useraccount.v1.infrastructure.apiClients.EmailValidationClient
import io.reactivex.Single

internal class NetworkEmailValidator(private val apiClient: ApiClient,
                                     private val appProperties: AppProperties) : EmailValidationService {

    /**
     * The code string is wrapped in VerificationCode with no local check before sending.
     */
    override fun check(code: String): Single<UserMetadata> {
        return apiClient.create(EmailValidationClient::class, EmailValidationClient::checkCode).checkCode(VerificationCode(code))
    }

    override fun send(email: String): Single<Any> =
            apiClient.create(EmailValidationClient::class, EmailValidationClient::sendCode).run {
                // The platform name is derived from appProperties when send runs, so it follows
                // the current appPlatform value.
                sendCode(UserMetadata(email, getPlatformName(appProperties.appPlatform)))
            }
}
