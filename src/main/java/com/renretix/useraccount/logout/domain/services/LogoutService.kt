/*
 * Sends a logout request, either closing the sessions of every device or only this device's.
 */
package com.renretix.useraccount.logout.domain.services

import com.renretix.useraccount.logout.domain.model.LogoutRequest

interface LogoutService {
    suspend fun logoutFromAllDevices(logoutRequest: LogoutRequest)
    suspend fun logoutFromThisDevice(logoutRequest: LogoutRequest)
}
