package com.renretix.useraccount.logout.infrastructure

import com.renretix.useraccount.logout.domain.model.LogoutRequest
import com.renretix.useraccount.logout.domain.services.LogoutService

/**
 * This class implements the [LogoutService] using the [LogoutClient] interface
 *
 * This is where we translate from our Client layer to our Domain Layer
 *
 * @property logoutClient: This is the client interface, the implementation is built by
 * the [LogoutClientFactory]
 */
class ApiLogoutService(
    private val logoutClient: LogoutClient
) : LogoutService {

    /**
     * The all-devices logout maps to the client's logoutFromOtherDevices, which gets this device's
     * hash along with the user id.
     */
    override suspend fun logoutFromAllDevices(logoutRequest: LogoutRequest) {
        logoutClient
            .logoutFromOtherDevices(logoutRequest.userId, logoutRequest.deviceHash)
    }

    /**
     * Any exception from the client is not caught here and reaches the caller.
     */
    override suspend fun logoutFromThisDevice(logoutRequest: LogoutRequest) {
        logoutClient
            .logoutFromDevice(logoutRequest.userId, logoutRequest.deviceHash)
    }
}
