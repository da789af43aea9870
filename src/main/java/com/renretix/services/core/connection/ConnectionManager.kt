package com.renretix.services.core.connection

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * A legacy service: builds the Retrofit client of an interface and runs one of its calls, handing
 * the answer to a ConnectionCallback on the main thread.
 */
interface ConnectionManager<T, I> {
    fun <S> createRequest(service: Class<S>): S

    fun executeService(observable: Observable<T>, callback: ConnectionCallback<T>): Disposable
}
