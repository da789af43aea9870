package com.renretix.servicecore.internal.rx

import com.renretix.models.errors.ConnectionError
import com.renretix.models.errors.KnowErrors
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * A request [S] (Single or Observable) of results [T], subscribed on [ioScheduler] and observed on
 * [threadScheduler]. Failures go through [errorHandler]; the boolean handed to the failure callback
 * tells whether the call may be retried (connection problems and unavailable services).
 */
abstract class PeYaDisposable<S, T>(
    protected val source: S,
    protected val errorHandler: ErrorHandler?,
    protected val ioScheduler: Scheduler,
    protected val threadScheduler: Scheduler
) {
    abstract fun execute(): Disposable

    protected fun toConnectionError(throwable: Throwable): ConnectionError =
        errorHandler?.handle(throwable) ?: ConnectionError.default

    protected fun isRetryAllowed(error: ConnectionError): Boolean = error.code in RETRY_CODES

    companion object {
        private val RETRY_CODES = setOf(
            KnowErrors.APP_NO_NETWORK,
            KnowErrors.APP_UNAVAILABLE_CONNECTION,
            KnowErrors.HTTP_TIMEOUT,
            KnowErrors.HTTP_UNAVAILABLE
        )
    }
}
