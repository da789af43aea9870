/*
 * Declares the callback-based contract for the app start-up calls: initialization, two
 * country-based initial-data fetches, and token retrieval. Results arrive through callbacks, not
 * return values, and every callback defaults to null, so any of them may be left out.
 */
package com.renretix.servicecore.apiclients

import com.renretix.models.apidata.AppInitRequest
import com.renretix.models.errors.ServiceError
import com.renretix.models.results.ApplicationInitResult
import com.renretix.models.results.InitialDataResult
import com.renretix.models.results.TokenRefreshResult

interface AppInitApiClient {

    /**
     * Calls the appInit service.
     * @param onFinish callback to be called when the request is finished.
     */
    fun appInit(
        body: AppInitRequest = AppInitRequest(),
        onError: ((serviceError: ServiceError) -> Unit)?= null,
        onFinish: (() -> Unit)?= null,
        onSuccess: ((successResult: ApplicationInitResult) -> Unit)? = null,
    )

    /**
     * countryId comes after parameters that have defaults, so a caller that leaves out the
     * callbacks must name it, e.g. getAppInitialData(countryId = 1).
     */
    fun getAppInitialData(
        onError: ((serviceError: ServiceError) -> Unit)?= null,
        onSuccess: ((successResult: InitialDataResult) -> Unit)? = null,
        countryId: Long
    )

    fun getInitialDataNew(
        onError: ((serviceError: ServiceError) -> Unit)?= null,
        onSuccess: ((successResult: InitialDataResult) -> Unit)? = null,
        countryId: Long
    )

    fun getToken(
        onError: ((serviceError: ServiceError) -> Unit)?= null,
        onSuccess: ((successResult: TokenRefreshResult) -> Unit)? = null,
    )
}
