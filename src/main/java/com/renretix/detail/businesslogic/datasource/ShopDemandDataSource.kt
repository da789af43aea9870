/*
 * Builds a service for the shop-demand endpoint and wraps the resulting Single in a
 * PeYaSingleDisposable, together with the error handler and the io and thread schedulers inherited
 * from RepositoryImpl. It then hands that wrapper to the inherited TaskScheduler. The caller gets
 * nothing back, and the outcome reaches it only through the success or error callback.
 */
package com.renretix.detail.businesslogic.datasource

import com.renretix.detail.businesslogic.service.ShopDemandService
import com.renretix.detail.entities.network.request.ShopDemandRequest
import com.renretix.detail.entities.network.response.ShopDemandResult
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler

/**
 * Asks the service for a shop's demand at the delivery point through the scheduler.
 */
class ShopDemandDataSource(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    fun getShopDemand(
        request: ShopDemandRequest,
        success: (ShopDemandResult) -> Unit,
        error: (throwable: Throwable, connectionError: ConnectionError, visible: Boolean) -> Unit
    ) {
        // The service is built on every call rather than kept in a field.
        val service = apiClient.create(ShopDemandService::class, ShopDemandService::getShopDemand)
        // Only the request's shop id, latitude and longitude go to the service. success receives
        // the ShopDemandResult. error receives the throwable, the connection error and a
        // visibility flag.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                service.getShopDemand(request.shopId, request.latitude, request.longitude),
                errorHandler,
                success,
                error,
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }
}
