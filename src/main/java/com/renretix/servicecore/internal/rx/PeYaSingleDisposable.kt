/*
 * Runs a one-shot `Single` request. It subscribes on the I/O scheduler, answers on the thread
 * scheduler, and calls either `success` or `error` (with the mapped `ConnectionError` and retry
 * flag). After that, the secondary constructor's `doAnyway` runs, which makes it fit for hiding
 * loaders or finishing work.
 */
package com.renretix.servicecore.internal.rx

import com.renretix.models.errors.ConnectionError
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The primary constructor leaves `doAnyway` as a no-op. Only the secondary constructor sets it.
 */
class PeYaSingleDisposable<T : Any>(
    single: Single<T>,
    errorHandler: ErrorHandler,
    private val success: (T) -> Unit,
    private val error: (Throwable, ConnectionError, Boolean) -> Unit,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : PeYaDisposable<Single<T>, T>(single, errorHandler, ioScheduler, threadScheduler) {

    /**
     * Defaults to an empty lambda so `execute` can call it unconditionally.
     */
    private var doAnyway: () -> Unit = {}

    /**
     * [doAnyway] runs after either callback.
     */
    constructor(
        single: Single<T>,
        errorHandler: ErrorHandler,
        onSuccess: (T) -> Unit,
        onFailure: (Throwable, ConnectionError, Boolean) -> Unit,
        doAnyway: () -> Unit,
        ioScheduler: Scheduler,
        threadScheduler: Scheduler
    ) : this(single, errorHandler, onSuccess, onFailure, ioScheduler, threadScheduler) {
        // Assigned after the primary constructor has run, which is why the property is a `var`.
        this.doAnyway = doAnyway
    }

    /**
     * Each call subscribes anew and returns the new `Disposable`, so executing twice sends the
     * request twice.
     */
    override fun execute(): Disposable = source
        .subscribeOn(ioScheduler)
        .observeOn(threadScheduler)
        .subscribe({ result ->
            success(result)
            // Runs only if `success` returns normally. An exception thrown by `success` skips it.
            doAnyway()
        }, { throwable ->
            val connectionError = toConnectionError(throwable)
            error(throwable, connectionError, isRetryAllowed(connectionError))
            // Runs after `error` on the failure path, so exactly one of the two callbacks precedes
            // it.
            doAnyway()
        })
}
