/*
 * Implements the start-up calls by building a deferred request from the object returned by
 * apiClient.create and handing it to apiManager.call together with the caller's callbacks. appInit
 * and getToken also send appParamId and userHash, read from the property stores on every call, so
 * they use whatever values are set at that moment. The two initial-data calls send only the
 * country id. Each success result is passed unchanged to the caller's onSuccess.
 */
package com.renretix.servicecore.apiclients

import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.models.apidata.AppInitRequest
import com.renretix.models.errors.ServiceError
import com.renretix.models.results.ApplicationInitResult
import com.renretix.models.results.InitialDataResult
import com.renretix.models.results.TokenRefreshResult
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.services.InitialData

internal class AppInitApiClientImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager,
    private val appProperties: AppProperties,
    private val userProperties: UserProperties
) : AppInitApiClient {

    override fun appInit(
        body: AppInitRequest,
        onError: ((serviceError: ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((successResult: ApplicationInitResult) -> Unit)?
    ) {
        // The request is only built here; apiManager runs it, and the id and hash are read now
        // rather than kept in the class.
        val appInitDeferred = apiClient.create(InitialData::class, InitialData::getAppInit)
            .getAppInitDeferred(
                appParamId = appProperties.appParamId(),
                userHash = userProperties.userHash(),
                body = body
            )

        // Only this method forwards onFinish; the other three pass none to apiManager.call.
        apiManager.call(
            deferred = appInitDeferred,
            onError = onError,
            onFinish = onFinish,
            resultCallback = { response -> onSuccess?.invoke(response) }
        )
    }

    override fun getAppInitialData(
        onError: ((serviceError: ServiceError) -> Unit)?,
        onSuccess: ((successResult: InitialDataResult) -> Unit)?,
        countryId: Long
    ) {
        val deferred = apiClient.create(InitialData::class, InitialData::getInitialData).getInitialData(countryId)

        // With a null onSuccess the result callback does nothing, so the response is dropped while
        // errors still reach onError.
        apiManager.call(
            deferred = deferred,
            onError = onError,
            resultCallback = { response -> onSuccess?.invoke(response) }
        )
    }

    override fun getInitialDataNew(
        onError: ((serviceError: ServiceError) -> Unit)?,
        onSuccess: ((successResult: InitialDataResult) -> Unit)?,
        countryId: Long
    ) {
        // Same flow as getAppInitialData but through getInitialNewData; both deliver an
        // InitialDataResult.
        val deferred = apiClient.create(InitialData::class, InitialData::getInitialNewData).getInitialNewData(countryId)

        apiManager.call(
            deferred = deferred,
            onError = onError,
            resultCallback = { response -> onSuccess?.invoke(response) }
        )
    }
    
    override fun getToken(
        onError: ((serviceError: ServiceError) -> Unit)?,
        onSuccess: ((successResult: TokenRefreshResult) -> Unit)?
    ) {
        // Sends the same appParamId and userHash as appInit but no body.
        val tokenDeferred = apiClient.create(InitialData::class, InitialData::getToken)
            .getTokenDeferred(
                appParamId = appProperties.appParamId(),
                userHash = userProperties.userHash()
            )

        apiManager.call(
            deferred = tokenDeferred,
            onError = onError,
            resultCallback = { response -> onSuccess?.invoke(response) }
        )
    }
}
