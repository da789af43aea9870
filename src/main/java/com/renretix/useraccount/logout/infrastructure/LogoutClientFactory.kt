package com.renretix.useraccount.logout.infrastructure

import com.renretix.servicecore.internal.core.ApiClient

/**
 * Builds the [LogoutClient] implementation from an [ApiClient].
 */
internal object LogoutClientFactory {

    /**
     * Creates the [LogoutClient] implementation through the given [ApiClient]
     *
     * @param apiClient to handle requests
     * @return a LogoutClient implementation
     */
    fun createLogoutClient(
        apiClient: ApiClient
    ): LogoutClient = apiClient.create(
        LogoutClient::class,
        LogoutClient::logoutFromDevice
    )
}
