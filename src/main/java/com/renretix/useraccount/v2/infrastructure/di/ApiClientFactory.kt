/*
 * Builds the account API clients from a shared ApiClient, with one function per interface. Each
 * function passes ApiClient.create the interface class together with a reference to one of that
 * interface's methods, and returns the typed client.
 */
package com.renretix.useraccount.v2.infrastructure.di

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.useraccount.v2.infrastructure.apiClients.LinkAccountClient
import com.renretix.useraccount.v2.infrastructure.apiClients.LoginMethodsClient
import com.renretix.useraccount.v2.infrastructure.apiClients.RegistrationClient

object ApiClientFactory {
    fun createLinkAccountClient(apiClient: ApiClient): LinkAccountClient =
        apiClient.create(LinkAccountClient::class, LinkAccountClient::linkPasswordAccount)

    fun createLoginMethodsClient(apiClient: ApiClient): LoginMethodsClient =
        apiClient.create(LoginMethodsClient::class, LoginMethodsClient::find)

    fun createRegistrationClient(apiClient: ApiClient): RegistrationClient =
        apiClient.create(RegistrationClient::class, RegistrationClient::register)
}
