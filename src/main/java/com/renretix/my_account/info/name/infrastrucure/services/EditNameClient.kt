/*
 * Declares the HTTP call that sends the signed-in user's names as a PATCH body.
 */
package com.renretix.my_account.info.name.infrastrucure.services

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.Body
import retrofit2.http.PATCH

interface EditNameClient {

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @PATCH("/mobile/v1/users/me")
    suspend fun editName(@Body body: EditNameRequest)
}

/**
 * The nickname stays nullable, because EditName turns a blank nickname into null.
 */
data class EditNameRequest(val name: String, val lastName: String, val nickname: String?)
