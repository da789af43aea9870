/*
 * Callers use the two methods in order. createRequest builds a client, and executeService runs one
 * of that client's Observables, turning failures into ConnectionError through the shared handler.
 */
package com.renretix.services.core.connection

import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * Builds clients on the shared Retrofit builder, at the base URL the interface's ServiceInfo
 * names (the builder's own otherwise), and runs calls on the io scheduler.
 */
class ConnectionManagerImpl<T, I>(
    private val retrofit: Retrofit.Builder,
    private val errorHandler: ConnectionErrorHandler
) : ConnectionManager<T, I> {

    override fun <S> createRequest(service: Class<S>): S {
        // The annotation may be missing, and then the builder is used as it is.
        val info = service.getAnnotation(ServiceInfo::class.java)
        // baseUrl changes the shared builder itself, so setting the URL and building happen under
        // a lock on it. A later interface without ServiceInfo builds with whatever URL was set
        // last.
        return synchronized(retrofit) {
            (if (info != null) retrofit.baseUrl(info.url) else retrofit).build()
        }.create(service)
    }

    /**
     * Subscribes right away. Work runs on the io scheduler, and success and failure are both
     * delivered on the main thread.
     */
    override fun executeService(observable: Observable<T>, callback: ConnectionCallback<T>): Disposable =
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> callback.serviceDidSuccess(result) }) { throwable ->
                val error = errorHandler.handleError(throwable)
                // A 503 goes to serviceUnavailable only when the callback is a
                // ConnectionCallbackWrapper. For example, a 503 with a plain ConnectionCallback
                // still reaches serviceDidFail.
                if (error.isUnavailableError && callback is ConnectionCallbackWrapper<*>) {
                    // In this branch serviceDidFail is not called.
                    callback.serviceUnavailable()
                } else {
                    // Any other error, such as 401, 5 or 6, goes here with its code and messages.
                    callback.serviceDidFail(error)
                }
            }
}
