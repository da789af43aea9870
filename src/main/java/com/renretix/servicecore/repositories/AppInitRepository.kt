/*
 * Sends the start-up requests, app init and token refresh. Each builds an `InitialData` service
 * for the method reference given, adds the app's param id and the user hash read at call time,
 * wraps the `Single` in a `PeYaSingleDisposable`, and hands it to the task scheduler. The callers'
 * callbacks receive the result or the mapped error with its retry flag.
 */
package com.renretix.servicecore.repositories

import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.models.apidata.AppInitRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.ApplicationInitResult
import com.renretix.models.results.TokenRefreshResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.InitialData
import io.reactivex.Scheduler

/**
 * The start's calls: app init (session, countries, the logged user) and a fresh API token. Both
 * send the app's param id and the user hash the properties hold at the moment of the call.
 */
class AppInitRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    private val appProperties: AppProperties,
    private val userProperties: UserProperties,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * The key the app init answer is cached under.
     */
    fun getAppInitPath(): String = InitialData.APP_INIT_PATH

    /**
     * `appInit` is sent as given, together with the param id and the hash read when this runs.
     */
    fun initialData(
        appInit: AppInitRequest,
        success: (result: ApplicationInitResult) -> Unit,
        error: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit
    ) {
        // The hash is read here, so a value stored after this call is not used by this request.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(InitialData::class, InitialData::getAppInit)
                    .getAppInitSingle(appProperties.appParamId(), userProperties.userHash(), appInit),
                errorHandler,
                success,
                error,
                ioScheduler,
                threadScheduler
            )
        )
    }

    /**
     * The token request carries only the param id and the user hash, with no body.
     */
    fun getToken(
        success: (result: TokenRefreshResult) -> Unit,
        error: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit
    ) {
        // No `doAnyway` is given, so callers must clean up inside both `success` and `error`.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(InitialData::class, InitialData::getToken)
                    .getToken(appProperties.appParamId(), userProperties.userHash()),
                errorHandler,
                success,
                error,
                ioScheduler,
                threadScheduler
            )
        )
    }
}
