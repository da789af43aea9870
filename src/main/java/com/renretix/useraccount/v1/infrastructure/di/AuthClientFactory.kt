/*
 * Builds an AuthClient by giving ApiClient.create the AuthClient type and a reference to its login
 * function.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v1.infrastructure.apiClients.AuthClient

object AuthClientFactory {
    fun createAuthClient(apiClient: ApiClient): AuthClient {
        return apiClient.create(AuthClient::class, AuthClient::login)
    }
}
