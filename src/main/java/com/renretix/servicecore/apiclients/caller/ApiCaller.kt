package com.renretix.servicecore.apiclients.caller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Awaits a request off the main thread and hands the outcome back on the main thread.
 */
class ApiCaller(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) {
    fun <T> call(
        deferred: Deferred<T>,
        onResult: (T) -> Unit,
        onFailure: (Throwable) -> Unit,
        onFinish: () -> Unit
    ): Job = scope.launch {
        try {
            onResult(deferred.await())
        } catch (throwable: Throwable) {
            onFailure(throwable)
        } finally {
            onFinish()
        }
    }
}
