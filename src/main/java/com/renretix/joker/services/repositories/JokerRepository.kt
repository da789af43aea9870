/*
 * Calls the joker's offers API. Each public method builds its request on a JokerData client and
 * passes it to run. run wraps it in a PeYaSingleDisposable with the inherited errorHandler, the
 * two schedulers and the caller's callbacks, then hands that to the inherited TaskScheduler.
 * Nothing is returned; results reach the caller only through the callbacks.
 */
package com.renretix.joker.services.repositories

import com.renretix.joker.services.apiclient.JokerData
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.joker.JokerBodyRequest
import com.renretix.models.models.joker.JokerOffersRequest
import com.renretix.models.models.joker.JokerOffersResult
import com.renretix.models.models.joker.JokerResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.reflect.KAnnotatedElement

/**
 * The joker's offers: asking for them, accepting one and rejecting them. Each call answers on its
 * success callback, or on its error callback when one is given.
 */
class JokerRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * The function reference, such as JokerData::getOffers, goes to apiClient.create together with
     * the interface, so a client is built on each call for that method.
     */
    private fun <M : KAnnotatedElement> api(caller: M): JokerData = apiClient.create(JokerData::class, caller)

    fun getOffers(
        request: JokerOffersRequest,
        onSuccess: (JokerOffersResult) -> Unit,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ) = run(api(JokerData::getOffers).getOffers(request), onSuccess, onError)

    fun book(
        offerId: Long, offerCode: Long, request: JokerBodyRequest,
        onSuccess: (JokerResult) -> Unit,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ) = run(api(JokerData::book).book(offerId, offerCode, request), onSuccess, onError)

    fun reject(
        offerId: Long, request: JokerBodyRequest,
        onSuccess: (JokerResult) -> Unit,
        onError: ((Throwable, ConnectionError, Boolean) -> Unit)?
    ) = run(api(JokerData::reject).reject(offerId, request), onSuccess, onError)

    /**
     * scheduler, errorHandler, ioScheduler and threadScheduler here are RepositoryImpl's
     * properties. The constructor parameters of the same names are not kept as fields.
     */
    private fun <T : Any> run(request: Single<T>, onSuccess: (T) -> Unit, onError: ((Throwable, ConnectionError, Boolean) -> Unit)?) {
        // A null onError becomes a lambda that does nothing, so PeYaSingleDisposable always
        // receives an error callback.
        scheduler.execute(
            PeYaSingleDisposable(request, errorHandler, onSuccess, { t, c, r -> onError?.invoke(t, c, r) }, ioScheduler, threadScheduler)
        )
    }
}
