package com.renretix.my_account.di

import com.renretix.my_account.changepassword.infrastructure.client.ChangePasswordClient
import com.renretix.my_account.info.name.infrastrucure.services.EditNameClient
import com.renretix.servicecore.internal.core.ApiClient

/**
 * Builds the module's clients from the app's ApiClient, each with the endpoint method it calls.
 */
object ApiClientFactory {
    fun createLoginMethodsClient(apiClient: ApiClient): ChangePasswordClient =
        apiClient.create(ChangePasswordClient::class, ChangePasswordClient::changePassword)

    fun createEditNameClient(apiClient: ApiClient): EditNameClient =
        apiClient.create(EditNameClient::class, EditNameClient::editName)
}
