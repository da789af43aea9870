/*
 * Declares the Retrofit call that changes the password: a PUT with the current and the new
 * password in its body, with no response body read.
 */
package com.renretix.my_account.changepassword.infrastructure.client

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.Body
import retrofit2.http.PUT

interface ChangePasswordClient {

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @PUT("/mobile/v1/users/me/password")
    suspend fun changePassword(@Body body: ChangePasswordRequest)
}

data class ChangePasswordRequest(val currentPassword: String, val newPassword: String)
