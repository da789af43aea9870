/*
 * Loads a product, or its options, from the remote product service for a product and shop pair.
 * Each public method builds a ProductService through the API client, using the service method's
 * reference. It then runs the returned Single through execute on the inherited schedulers and
 * suspends in fetch until a result arrives. A connection error does not throw: it shows up as a
 * null payload inside the returned Product or ProductOptions.
 */
package com.renretix.detail.businesslogic.datasource.impl

import com.renretix.detail.businesslogic.datasource.ProductRemoteDataSource
import com.renretix.detail.businesslogic.service.ProductService
import com.renretix.detail.entities.domain.Product
import com.renretix.detail.entities.domain.ProductOptions
import com.renretix.detail.entities.network.request.GetProductOptionsRequest
import com.renretix.detail.entities.network.request.GetProductRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KAnnotatedElement

class ProductRemoteDataSourceImpl(
    scheduler: TaskScheduler,
    private val apiClient: ApiClient,
    errorHandler: ErrorHandler,
    @Named("ioScheduler")
    ioScheduler: Scheduler,
    @Named("threadScheduler")
    threadScheduler: Scheduler

) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler), ProductRemoteDataSource {

    /**
     * Wraps the Single in a PeYaSingleDisposable that runs on the inherited io and thread
     * schedulers. Its success and error callbacks are turned into Output, so callers handle one
     * result type. The error callback's other two arguments are ignored.
     */
    private fun <T : Any> execute(single: Single<T>, callback: (Output<T>) -> Unit) {
        scheduler.execute(
            PeYaSingleDisposable(
                single, errorHandler,
                { output -> callback(Output.Success(output)) },
                { _, error, _ -> callback(Output.Error(error)) },
                ioScheduler = ioScheduler, threadScheduler = threadScheduler
            )
        )
    }

    /**
     * Hands the client the service class together with the calling service-method reference.
     */
    private fun <M : KAnnotatedElement> get(caller: M): ProductService {
        return apiClient.create(ProductService::class, caller)
    }

    // Resumes with the result on success and with null on a connection error
    private suspend fun <T : Any> Single<T>.fetch(): T? =
        suspendCoroutine { continuation ->
            execute(this) { output ->
                when (output) {
                    is Output.Success -> continuation.resume(output.output)
                    is Output.Error -> continuation.resume(null)
                }
            }
        }

    /**
     * max is only passed on to the service call. The ids are copied into ProductOptions, so the
     * result still names its product and shop when the payload is null.
     */
    override suspend fun getOptions(request: GetProductOptionsRequest): ProductOptions {
        val productId = request.productId
        val shopId = request.shopId

        return ProductOptions(
            productId, shopId, get(ProductService::getOptions).getOptions(productId, shopId, request.max).fetch()
        )
    }

    override suspend fun getProduct(request: GetProductRequest): Product {
        val productId = request.productId
        val shopId = request.shopId
        return Product(productId, shopId, get(ProductService::getProduct).getProduct(productId, shopId).fetch())
    }

    /**
     * Output is covariant, so Error, an Output<Nothing>, fits wherever any Output<T> is expected.
     */
    sealed class Output<out T> {
        data class Success<T : Any>(val output: T) : Output<T>()
        data class Error(val error: ConnectionError) : Output<Nothing>()
    }
}
