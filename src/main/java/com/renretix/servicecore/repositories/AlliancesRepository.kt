/*
 * Each public call builds an `AlliancesService` for its own method through `apiClient.create` and
 * takes that method's `Single`. It hands the `Single` to the private `run`, which wraps it in a
 * `PeYaSingleDisposable` and gives it to the task scheduler. Failures are routed in `run`: an
 * unavailable-service error goes to `onUnavailable` when one is given, otherwise to `onError`.
 * With neither callback the failure is dropped.
 */
package com.renretix.servicecore.repositories

import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.BenefitsGeneratedResult
import com.renretix.models.results.PendingBenefitsResult
import com.renretix.models.results.ProgramCheckResult
import com.renretix.models.results.ProgramSubscriptionResult
import com.renretix.models.results.ProgramTermsResult
import com.renretix.models.results.SubscriptionsResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.implementations.RepositoryImpl
import com.renretix.servicecore.internal.rx.PeYaSingleDisposable
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.services.AlliancesService
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.reflect.KAnnotatedElement

/**
 * `retry` is the flag from `PeYaDisposable`. It is true for no network, an unavailable connection,
 * an HTTP timeout and HTTP unavailable.
 */
typealias AllianceError = (throwable: Throwable, connectionError: ConnectionError, retry: Boolean) -> Unit

/**
 * The loyalty programs (alliances) of the user's country and the user's subscriptions to them.
 * Each call answers on its success callback, or on its error callback when one is given; where a
 * call takes onUnavailable, an answer that the service is unavailable goes there instead.
 */
class AlliancesRepository(
    private val apiClient: ApiClient,
    scheduler: TaskScheduler,
    errorHandler: ErrorHandler,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : RepositoryImpl(scheduler, errorHandler, ioScheduler, threadScheduler) {

    /**
     * The method reference is handed over as the annotated element, so the service is created for
     * that particular method.
     */
    private fun <M : KAnnotatedElement> api(caller: M): AlliancesService = apiClient.create(AlliancesService::class, caller)

    /**
     * Example: with `onError` null and `onUnavailable` given, only unavailable-service errors
     * reach the caller.
     */
    fun getSubscriptions(countryId: Long, onSuccess: (SubscriptionsResult) -> Unit, onError: AllianceError? = null, onUnavailable: (() -> Unit)? = null) =
        run(api(AlliancesService::getSubscriptions).getSubscriptions(countryId), onSuccess, onError, onUnavailable)

    /**
     * Same routing as the other calls. `programId` is passed as it is.
     */
    fun getProgramTerms(programId: String, onSuccess: (ProgramTermsResult) -> Unit, onError: AllianceError? = null, onUnavailable: (() -> Unit)? = null) =
        run(api(AlliancesService::getProgramTerms).getProgramTerms(programId), onSuccess, onError, onUnavailable)

    /**
     * The document pair goes in the request body as a two-key map built by `documentBody`.
     */
    fun checkSubscription(
        programId: String, documentType: String, document: String,
        onSuccess: (ProgramCheckResult) -> Unit, onError: AllianceError? = null, onUnavailable: (() -> Unit)? = null
    ) = run(api(AlliancesService::checkSubscription).checkSubscription(programId, documentBody(documentType, document)), onSuccess, onError, onUnavailable)

    /**
     * Sends the same body shape as `checkSubscription`.
     */
    fun addSubscription(
        programId: String, documentType: String, document: String,
        onSuccess: (ProgramSubscriptionResult) -> Unit, onError: AllianceError? = null, onUnavailable: (() -> Unit)? = null
    ) = run(api(AlliancesService::addSubscription).addSubscription(programId, documentBody(documentType, document)), onSuccess, onError, onUnavailable)

    /**
     * The response value is discarded, so `onSuccess` only signals that the call succeeded.
     */
    fun deleteSubscription(programId: String, countryId: Long, onSuccess: () -> Unit, onError: AllianceError? = null, onUnavailable: (() -> Unit)? = null) =
        run(api(AlliancesService::deleteSubscription).deleteSubscription(programId, countryId), { onSuccess() }, onError, onUnavailable)

    /**
     * This call takes no `onUnavailable`, so unavailable errors go to `onError`. `onFinally` runs
     * after either outcome.
     */
    fun getPendingBenefits(programId: String, onSuccess: (PendingBenefitsResult) -> Unit, onError: AllianceError? = null, onFinally: (() -> Unit)? = null) =
        run(api(AlliancesService::getPendingBenefits).getPendingBenefits(programId), onSuccess, onError, onFinally = onFinally)

    /**
     * Looked up by order id, not by program.
     */
    fun getBenefitsGenerated(orderId: Long, onSuccess: (BenefitsGeneratedResult) -> Unit, onError: AllianceError? = null, onUnavailable: (() -> Unit)? = null) =
        run(api(AlliancesService::getBenefitsGenerated).getBenefitsGenerated(orderId), onSuccess, onError, onUnavailable)

    /**
     * Example: type "DNI" and document "123" give {"document_type": "DNI", "document": "123"}.
     */
    private fun documentBody(documentType: String, document: String) =
        mapOf(DOCUMENT_TYPE to documentType, DOCUMENT to document)

    /**
     * Only `getPendingBenefits` passes `onFinally`. Every other call passes `onUnavailable`, which
     * may be null.
     */
    private fun <T : Any> run(
        request: Single<T>, onSuccess: (T) -> Unit, onError: AllianceError?,
        onUnavailable: (() -> Unit)? = null, onFinally: (() -> Unit)? = null
    ) {
        // Routing example: an unavailable error with `onUnavailable` null falls to `onError`. Any
        // error with both callbacks null calls nothing.
        scheduler.execute(
            PeYaSingleDisposable(
                request, errorHandler, onSuccess,
                { throwable, connectionError, retry -> if (connectionError.isUnavailableError && onUnavailable != null) onUnavailable() else onError?.invoke(throwable, connectionError, retry) },
                { onFinally?.invoke() }, ioScheduler, threadScheduler
            )
        )
    }

    /**
     * The keys of the request body built by `documentBody`.
     */
    companion object {
        const val DOCUMENT_TYPE = "document_type"
        const val DOCUMENT = "document"
    }
}
