package com.renretix.useraccount.logout.infrastructure

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * Closes the user's sessions on the server: the one of this device, or those of every other
 * device. A device is named by its hash.
 */
interface LogoutClient {

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @DELETE("/mobile/v1/users/{userId}/sessions/{deviceHash}")
    suspend fun logoutFromDevice(@Path("userId") userId: Long, @Path("deviceHash") deviceHash: String)

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @DELETE("/mobile/v1/users/{userId}/sessions/others/{deviceHash}")
    suspend fun logoutFromOtherDevices(@Path("userId") userId: Long, @Path("deviceHash") deviceHash: String)
}
