/*
 * Fetches best-selling products for a partner and hands the call to the task scheduler inherited
 * from RepositoryImpl. getBestSellers creates a service from BestSellersServiceInterface and
 * builds the call from the request's partnerId and max. It then wraps that call in a
 * PeYaSingleDisposable together with the error handler and the io and thread schedulers given to
 * the base class. Results reach the caller only through the success and error callbacks, never as
 * a return value.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.detail.businesslogic.service.BestSellersServiceInterface
import com.renretix.detail.entities.network.request.GetBestSellersRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.shopdetail.api.bestsellers.MenuBestSellersResult

import io.reactivex.Scheduler

import javax.inject.Named

class BestSellersRepository(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    @Named("ioScheduler")
    ioScheduler: Scheduler,
    @Named("threadScheduler")
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    fun getBestSellers(
        request: GetBestSellersRequest,
        success: (menu: MenuBestSellersResult) -> Unit,
        error: ((throwable: Throwable?, connectionError: ConnectionError?, visible: Boolean) -> Unit)? = null
    ) {
        // The service is created on every call and kept in a local value, so the repository holds
        // no service instance between calls.
        val bestSellersService = apiClient.create(
            BestSellersServiceInterface::class,
            BestSellersServiceInterface::getBestSellers
        )
        val bestSellers = bestSellersService.getBestSellers(
            partnerId = request.partnerId,
            max = request.max
        )

        // The error lambda forwards through ?.invoke, so when the caller leaves error as its null
        // default, failures are not reported to the caller at all.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                bestSellers,
                errorHandler,
                {
                    // The result goes unchanged to success, so any mapping of
                    // MenuBestSellersResult is left to the caller.
                    success.invoke(it)
                },
                { throwable, connectionError, visible ->
                    error?.invoke(throwable, connectionError, visible)
                },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }
}
