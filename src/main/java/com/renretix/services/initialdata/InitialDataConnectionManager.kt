/*
 * Wraps the callback-based initial-data call of AppInitApiClient for one country in an RxJava
 * Observable and times it with a performance trace. The trace is created and started as soon as
 * getObservable runs. The API call itself is made only when the Observable is subscribed.
 * Whichever callback fires tags the trace with its outcome and stops it before passing the result
 * or the error downstream.
 */
package com.renretix.services.initialdata

import com.renretix.models.errors.ServiceError
import com.renretix.models.results.InitialDataResult
import com.renretix.performance.PeyaPerformance
import com.renretix.servicecore.apiclients.AppInitApiClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 *  InitialDataConnectionManager is in charge of retrieving information required by the app
 */
class InitialDataConnectionManager(private val appInitApiClient: AppInitApiClient) {
    /**
     * Retrieves the initial data for the given country, tracing the request and its result.
     */
    fun getObservable(countryId: Long): Observable<InitialDataResult> {
        // There is one trace per getObservable call, shared by every subscription of the returned
        // Observable, so a second subscription would stop the same trace again.
        val trace = PeyaPerformance.newTrace("PYService-InitialData")
        trace.start()
        trace.putAttribute("VERSION", "V6")
        val observable = Observable.create<InitialDataResult> { subscriber: ObservableEmitter<InitialDataResult> ->
            appInitApiClient.getInitialDataNew(
                    { serviceError: ServiceError ->
                        trace.putAttribute(
                            "RESULT",
                            "ERROR"
                        )
                        trace.stop()
                        // Only the ServiceError's message is kept; downstream gets a plain
                        // Throwable, not the ServiceError.
                        subscriber.onError(Throwable(serviceError.message))
                    },
                    { initialDataResult: InitialDataResult ->
                        trace.putAttribute(
                            "RESULT",
                            "SUCCESS"
                        )
                        trace.stop()
                        // Emits the single result after the trace has been stopped.
                        subscriber.onNext(initialDataResult)
                    },
                    countryId
            )
        }
        return observable
    }

}
