/*
 * Runs the Plus plan and subscription calls. Each public method builds a `PlusService` for its
 * method reference, takes that call's `Single` and passes it to the private `run`. `run` wraps it
 * in a `PeYaSingleDisposable` whose `doAnyway` is `onFinished`, then hands it to the task
 * scheduler. Success or error always arrives first, then `onFinished`.
 */
package com.renretix.servicecore.repositories

import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.plus.PlusPlan
import com.renretix.models.models.plus.SubscriptionRequest
import com.renretix.models.models.plus.SubscriptionResult
import com.renretix.models.results.PlusSubscriptionResult
import com.renretix.models.results.UnsubscribePlusResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.PlusService
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.reflect.KAnnotatedElement

/**
 * The third argument is the retry flag: true for no network, an unavailable connection, an HTTP
 * timeout or HTTP unavailable.
 */
typealias PlusError = (throwable: Throwable, connectionError: ConnectionError, isTimeOutOrNetwork: Boolean) -> Unit

/**
 * Plus plans and subscriptions. Each call answers on success or error, then on onFinished.
 */
class PlusRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * The method reference is given to `apiClient.create` as the annotated element of this call.
     */
    private fun <M : KAnnotatedElement> api(caller: M): PlusService = apiClient.create(PlusService::class, caller)

    /**
     * `request` is sent as it is. The response reaches `success` unchanged.
     */
    fun postSubscription(request: SubscriptionRequest, success: (PlusSubscriptionResult) -> Unit, error: PlusError, onFinished: () -> Unit) =
        run(api(PlusService::postSubscription).postSubscription(request), success, error, onFinished)

    /**
     * `success` receives the plans as the service returns them.
     */
    fun getPlansByCountry(countryId: Long, success: (List<PlusPlan>) -> Unit, error: PlusError, onFinished: () -> Unit) =
        run(api(PlusService::getPlansByCountry).getPlansByCountry(countryId), success, error, onFinished)

    /**
     * `validation` is passed straight to the service with the user and country ids.
     */
    fun getSubscriptions(
        userId: Long, countryId: Long, validation: Boolean,
        success: (SubscriptionResult) -> Unit, error: PlusError, onFinished: () -> Unit
    ) = run(api(PlusService::getSubscriptions).getSubscriptions(userId, countryId, validation), success, error, onFinished)

    /**
     * The plan is identified by an Int id, unlike the Long user id.
     */
    fun deleteSubscription(userId: Long, planId: Int, success: (UnsubscribePlusResult) -> Unit, error: PlusError, onFinished: () -> Unit) =
        run(api(PlusService::deleteSubscription).deleteSubscription(userId, planId), success, error, onFinished)

    /**
     * `onFinished` is required, so every call runs it after its result or error.
     */
    private fun <T : Any> run(request: Single<T>, success: (T) -> Unit, error: PlusError, onFinished: () -> Unit) {
        // `onFinished` is wrapped in a lambda to fit the `doAnyway` parameter, and runs only after
        // `success` or `error` returns.
        scheduler.execute(PeYaSingleDisposable(request, errorHandler, success, error, { onFinished() }, ioScheduler, threadScheduler))
    }
}
