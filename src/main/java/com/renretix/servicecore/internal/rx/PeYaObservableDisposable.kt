/*
 * Runs an `Observable` request for its callers. It subscribes on the I/O scheduler and delivers
 * each emitted item to `block` on the thread scheduler. An error is turned into a
 * `ConnectionError` by the base class and handed to `onErrorAction` together with the retry flag.
 * Completion has no callback.
 */
package com.renretix.servicecore.internal.rx

import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * [block] runs for every item the observable emits.
 */
class PeYaObservableDisposable<T : Any>(
    observable: Observable<T>,
    errorHandler: ErrorHandler,
    private val block: (T) -> Unit,
    private val onErrorAction: (Throwable, ConnectionError, Boolean) -> Unit,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : PeYaDisposable<Observable<T>, T>(observable, errorHandler, ioScheduler, threadScheduler) {

    override fun execute(): Disposable = source
        .subscribeOn(ioScheduler)
        .observeOn(threadScheduler)
        .subscribe({ block(it) }, { throwable ->
            val connectionError = toConnectionError(throwable)
            // After an error the stream has ended, so `block` gets no more items for this
            // subscription.
            onErrorAction(throwable, connectionError, isRetryAllowed(connectionError))
        })
}
