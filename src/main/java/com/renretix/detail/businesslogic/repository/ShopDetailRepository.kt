/*
 * Three calls fetch product pages: from a section, from a section filtered by a query, or from the
 * whole menu filtered by a query. All three answer with GetProductsFromSectionResult. Each call
 * builds a service for its endpoint, passes the request's fields as the call's arguments, and
 * gives the Single to execute. execute wraps the Single with the inherited error handler and
 * schedulers and runs it on the TaskScheduler. The listeners here take non-null error arguments
 * and are passed straight through, with no forwarding lambdas.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.detail.businesslogic.service.ShopDetailProductsService
import com.renretix.detail.entities.network.request.GetProductsFromMenuBySearchRequest
import com.renretix.detail.entities.network.request.GetProductsFromSectionBySearchRequest
import com.renretix.detail.entities.network.request.GetProductsFromSectionRequest
import com.renretix.detail.entities.network.response.GetProductsFromSectionResult
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Fetches the pages of products the shelve detail lists (a section, a section searched, the menu
 * searched) through the scheduler.
 */
class ShopDetailRepository(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    fun getProductsFromSection(
        request: GetProductsFromSectionRequest,
        successResponseListener: (GetProductsFromSectionResult) -> Unit,
        errorListener: (throwable: Throwable, connectionError: ConnectionError, visible: Boolean) -> Unit
    ) {
        // The service is created on each call, for this one endpoint.
        val service = apiClient.create(ShopDetailProductsService::class, ShopDetailProductsService::getProductsFromSection)
        // The plain section call sends sectionId, shopId, sortingData, offset and max, with no
        // query or tolerant flag.
        execute(
            service.getProductsFromSection(request.sectionId, request.shopId, request.sortingData, request.offset, request.max),
            successResponseListener,
            errorListener
        )
    }

    fun getProductsFromSectionBySearch(
        request: GetProductsFromSectionBySearchRequest,
        successResponseListener: (GetProductsFromSectionResult) -> Unit,
        errorListener: (throwable: Throwable, connectionError: ConnectionError, visible: Boolean) -> Unit
    ) {
        val service = apiClient.create(ShopDetailProductsService::class, ShopDetailProductsService::getProductsFromSectionBySearch)
        // Here sortingData goes last, after tolerant, while the plain section call sends it third.
        // The order must match the service method's parameters.
        execute(
            service.getProductsFromSectionBySearch(
                request.menuId, request.sectionId, request.shopId, request.query,
                request.offset, request.max, request.tolerant, request.sortingData
            ),
            successResponseListener,
            errorListener
        )
    }

    fun getProductsFromMenuBySearch(
        request: GetProductsFromMenuBySearchRequest,
        successResponseListener: (GetProductsFromSectionResult) -> Unit,
        errorListener: (throwable: Throwable, connectionError: ConnectionError, visible: Boolean) -> Unit
    ) {
        val service = apiClient.create(ShopDetailProductsService::class, ShopDetailProductsService::getProductsFromMenuBySearch)
        // There is no section id, so the search covers the whole menu. It uses the same query,
        // paging, tolerant and sorting arguments as the section search.
        execute(
            service.getProductsFromMenuBySearch(
                request.menuId, request.shopId, request.query, request.offset, request.max, request.tolerant, request.sortingData
            ),
            successResponseListener,
            errorListener
        )
    }

    /**
     * Typed to the single result all three endpoints share. The listeners reach the wrapper
     * unchanged.
     */
    private fun execute(
        products: Single<GetProductsFromSectionResult>,
        successResponseListener: (GetProductsFromSectionResult) -> Unit,
        errorListener: (Throwable, ConnectionError, Boolean) -> Unit
    ) {
        // Nothing is returned, and the outcome reaches the caller only through the listeners.
        scheduler.execute(
            peyaSingle = PeYaSingleDisposable(
                products,
                errorHandler,
                successResponseListener,
                errorListener,
                ioScheduler = ioScheduler,
                threadScheduler = threadScheduler
            )
        )
    }
}
