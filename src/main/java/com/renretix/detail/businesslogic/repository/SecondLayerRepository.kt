/*
 * Each public call builds a service for one endpoint and turns the request's fields into a Single.
 * It then hands that Single to the inherited TaskScheduler, wrapped in a PeYaSingleDisposable with
 * the error handler and the io and thread schedulers. Results come back only through the two
 * listeners, and nothing is returned. getSecondLayerProducts builds its wrapper inline. The
 * categories and sections calls share the private execute helper, which does the same for any
 * result type.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.detail.businesslogic.service.SecondLayerService
import com.renretix.detail.entities.network.request.GetSecondLayerCategoriesRequest
import com.renretix.detail.entities.network.request.GetSecondLayerProductsRequest
import com.renretix.detail.entities.network.request.GetSecondLayerSectionsRequest
import com.renretix.detail.entities.network.response.GetSecondLayerCategoriesResult
import com.renretix.detail.entities.network.response.GetSecondLayerProductsResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionsResult
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Fetches the second layer of a shop's menu (its categories, a category's sections and products)
 * through the scheduler.
 */
class SecondLayerRepository(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    fun getSecondLayerProducts(
        request: GetSecondLayerProductsRequest,
        successResponseListener: (GetSecondLayerProductsResult) -> Unit,
        errorListener: (throwable: Throwable?, connectionError: ConnectionError?, visible: Boolean) -> Unit
    ) {
        // The service is created on each call, for this one endpoint.
        val service = apiClient.create(SecondLayerService::class, SecondLayerService::getSecondLayerProducts)
        // Products take menu, category and shop ids plus offset and max, so they are paged the
        // same way as categories.
        val products = service.getSecondLayerProducts(request.menuId, request.categoryId, request.shopId, request.offset, request.max)
        // The listeners are wrapped in lambdas that forward every argument unchanged.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                products,
                errorHandler,
                { successResponseListener(it) },
                { throwable, connectionError, visible -> errorListener(throwable, connectionError, visible) },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }

    /**
     * SecondLayerDataSource calls this with the offset and max it computes, and its error listener
     * ignores the three arguments.
     */
    fun getSecondLayerCategories(
        request: GetSecondLayerCategoriesRequest,
        successResponseListener: (GetSecondLayerCategoriesResult) -> Unit,
        errorListener: (throwable: Throwable?, connectionError: ConnectionError?, visible: Boolean) -> Unit
    ) {
        val service = apiClient.create(SecondLayerService::class, SecondLayerService::getSecondLayerCategories)
        // Only the menu id, shop id, offset and max are sent.
        execute(service.getSecondLayerCategories(request.menuId, request.shopId, request.offset, request.max), successResponseListener, errorListener)
    }

    fun getSecondLayerSections(
        request: GetSecondLayerSectionsRequest,
        successResponseListener: (GetSecondLayerSectionsResult) -> Unit,
        errorListener: (throwable: Throwable?, connectionError: ConnectionError?, visible: Boolean) -> Unit
    ) {
        val service = apiClient.create(SecondLayerService::class, SecondLayerService::getSecondLayerSections)
        // Sections take no offset or max, so they arrive in a single answer rather than in pages.
        execute(service.getSecondLayerSections(request.menuId, request.categoryId, request.shopId), successResponseListener, errorListener)
    }

    /**
     * Generic over the result type so that one path serves both categories and sections. The bound
     * T : Any keeps the Single's item non-null.
     */
    private fun <T : Any> execute(
        single: Single<T>,
        successResponseListener: (T) -> Unit,
        errorListener: (throwable: Throwable?, connectionError: ConnectionError?, visible: Boolean) -> Unit
    ) {
        // Uses the same wrapping as getSecondLayerProducts: the scheduler runs the Single and
        // delivers the outcome to the forwarding lambdas.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                single,
                errorHandler,
                { successResponseListener(it) },
                { throwable, connectionError, visible -> errorListener(throwable, connectionError, visible) },
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }
}
