/*
 * Declares the Retrofit call for the account's validation status. It is a GET on the user's
 * validations path, with the user id in the path. The answer is parsed into
 * UserValidationStatusResponse, whose performed and available lists hold validation names as
 * strings.
 */
package com.renretix.useraccount.v1.infrastructure.apiClients

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v1.infrastructure.model.UserValidationStatusResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The call returns an Rx Single, so the request runs only when something subscribes.
 */
interface AccountValidationClient {

    /** The validations the user has performed and those still available. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("/mobile/v1/users/{userId}/validations")
    fun getValidationStatus(@Path("userId") userId: Long): Single<UserValidationStatusResponse>
}
