package com.renretix.servicecore.internal.rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The token request of the refresh interceptor: no error mapping, the failure callback gets the
 * throwable as it came.
 */
internal class TokenSingleDisposable<T : Any>(
    single: Single<T>,
    private val onSuccess: (T) -> Unit,
    private val onError: (Throwable) -> Unit,
    ioScheduler: Scheduler,
    threadScheduler: Scheduler
) : PeYaDisposable<Single<T>, T>(single, null, ioScheduler, threadScheduler) {

    override fun execute(): Disposable = source
        .subscribeOn(ioScheduler)
        .observeOn(threadScheduler)
        .subscribe({ onSuccess(it) }, { onError(it) })
}
