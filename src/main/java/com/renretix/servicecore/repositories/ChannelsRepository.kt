/*
 * Fetches channel data. The shop list is queried with caller-supplied parameters, and the online
 * payment method ids are fetched per country. Each call creates a `ChannelsService` for its
 * method, wraps the `Single` in a `PeYaSingleDisposable` and hands it to the task scheduler.
 */
package com.renretix.servicecore.repositories

import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.ChannelsService
import io.reactivex.Scheduler

/**
 * A channel's shops, page by page, and the ids of the online payment methods a channel filters by.
 */
class ChannelsRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * `parameters` are passed to the service as they are, so paging and filters are whatever keys
     * the caller puts in the map. `onError` defaults to ignoring failures.
     */
    fun getChannelsItems(
        parameters: Map<String, String>,
        onSuccess: (result: SearchRestaurantsResult) -> Unit,
        onError: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit = { _, _, _ -> }
    ) {
        // The full `SearchRestaurantsResult` reaches `onSuccess`.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(ChannelsService::class, ChannelsService::getChannelsItems).getChannelsItems(parameters),
                errorHandler, onSuccess, onError, ioScheduler, threadScheduler
            )
        )
    }

    /**
     * `countryId` is a String here, unlike the Long ids of other repositories.
     */
    fun getOnlinePaymentMethodsId(
        countryId: String,
        onSuccess: (ids: String) -> Unit,
        onError: (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit
    ) {
        // Only `result.ids` is passed on, as the single String the response holds.
        scheduler.execute(
            PeYaSingleDisposable(
                apiClient.create(ChannelsService::class, ChannelsService::getOnlinePaymentMethodsId).getOnlinePaymentMethodsId(countryId),
                errorHandler, { result -> onSuccess(result.ids) }, onError, ioScheduler, threadScheduler
            )
        )
    }
}
