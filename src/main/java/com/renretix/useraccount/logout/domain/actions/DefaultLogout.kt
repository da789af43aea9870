package com.renretix.useraccount.logout.domain.actions

import com.renretix.servicecore.internal.extensions.withContext
import com.renretix.useraccount.logout.Logout
import com.renretix.useraccount.logout.domain.model.LogoutRequest
import com.renretix.useraccount.logout.domain.services.LogoutService
import com.renretix.useraccount.logout.domain.services.UserSession
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This is the class in charge of the logout process
 * It makes use of the [UserSession] interface and the [LogoutService]
 * as dependencies
 *
 * @property logoutService: handles the logout request
 * @property userSession: handles the fetch of the user data (e.g user id, hash key)
 * @property dispatcher: dispatcher to operate with
 */
class DefaultLogout(
    private val logoutService: LogoutService,
    private val userSession: UserSession,
    private val dispatcher: CoroutineDispatcher
) : Logout {

    /**
     * Internal accessors for the user id and the device hash
     * provided by the [UserSession]
     */
    private suspend fun fetchUserId(): Long? = userSession.getId()

    private suspend fun fetchDeviceHash(): String? = userSession.getHash()

    /**
     * This function implements the contract of the interface defined on the domain:
     * it gets all the data needed and then calls the service.
     *
     * The work runs under the component's private dispatcher.
     */
    override suspend fun fromAllDevices() = withContext(dispatcher) {
        // Both values are checked before any service call, so a missing id or hash means no logout
        // request is sent. Here the id is checked first.
        val userId = fetchUserId() ?: throw UserIdNotFoundException()
        val deviceHash = fetchDeviceHash() ?: throw DeviceHashNotFoundException()
        logoutService.logoutFromAllDevices(LogoutRequest(userId, deviceHash))
    }

    override suspend fun fromThisDevice() = withContext(dispatcher) {
        // The hash is checked before the id here, so when both are missing this throws
        // DeviceHashNotFoundException, unlike fromAllDevices.
        val deviceHash = fetchDeviceHash() ?: throw DeviceHashNotFoundException()
        val userId = fetchUserId() ?: throw UserIdNotFoundException()
        logoutService.logoutFromThisDevice(LogoutRequest(userId, deviceHash))
    }
}
