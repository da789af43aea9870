/*
 * Adapts ApiCaller to ApiManager. With a null onError the safe call skips its argument, so
 * serviceErrorManager.process never runs and the failure is not reported.
 */
package com.renretix.servicecore.apiclients.manager

import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.apiclients.caller.ApiCaller
import com.renretix.servicecore.erros.ServiceErrorManager
import kotlinx.coroutines.Deferred

internal class ApiManagerImpl(
    private val apiCaller: ApiCaller,
    private val serviceErrorManager: ServiceErrorManager
) : ApiManager {

    override fun <T> call(
        deferred: Deferred<T>,
        onError: ((serviceError: ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        resultCallback: (T) -> Unit
    ) {
        // The returned Job is dropped. An exception thrown by resultCallback is caught by
        // ApiCaller's try and reaches onError as a failure.
        apiCaller.call(
            deferred,
            onResult = resultCallback,
            onFailure = { throwable -> onError?.invoke(serviceErrorManager.process(throwable)) },
            onFinish = { onFinish?.invoke() }
        )
    }
}
