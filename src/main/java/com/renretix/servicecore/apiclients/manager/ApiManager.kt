package com.renretix.servicecore.apiclients.manager

import com.renretix.models.errors.ServiceError
import kotlinx.coroutines.Deferred

/**
 * Runs a request: its result goes to [resultCallback], a failure to [onError] as a
 * [ServiceError]; [onFinish] runs after either.
 */
interface ApiManager {
    fun <T> call(
        deferred: Deferred<T>,
        onError: ((serviceError: ServiceError) -> Unit)?,
        onFinish: (() -> Unit)? = null,
        resultCallback: (T) -> Unit
    )
}
