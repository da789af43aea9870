/*
 * Runs Retrofit service methods through a ServiceClient and wraps the outcome in a Result. Both
 * helpers create service S for the given method element. fetch awaits a suspend block, while call
 * hands the block's Deferred to the API manager and suspends until its error or result callback
 * fires.
 */
package com.renretix.shoplist.services.core.extensions

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.shoplist.services.core.ServiceClient
import com.renretix.shoplist.services.core.result.Result
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.reflect.KAnnotatedElement

@Suppress("TooGenericExceptionCaught")
@Deprecated("use call extension function")
suspend inline fun <reified S : Any, R> ServiceClient.fetch(
        method: KAnnotatedElement,
        block: suspend S.() -> R
): Result<R> {
    return try {
        Result.Success(apiClient.create(S::class, method).block())
    } catch (e: Throwable) {
        // Catching Throwable turns every failure, cancellation included, into a Failed result.
        Result.Failed(serviceErrorManager.process(e))
    }
}

internal suspend inline fun <reified S : Any, R> ServiceClient.call(
    method: KAnnotatedElement,
    crossinline block: S.() -> Deferred<R>
): Result<R> {
    return suspendCancellableCoroutine { continuation ->
        apiManager.call(
            apiClient.create(S::class, method).block(),
            {
                // The isActive check prevents a resume after the coroutine was cancelled or was
                // already resumed by the other callback.
                if (continuation.isActive) {
                    continuation.resume(Result.Failed(it))
                }
            },
            resultCallback = { response ->
                if (continuation.isActive) {
                    continuation.resume(Result.Success(response))
                }
            }
        )
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified S : Any> ApiClient.get(method: KAnnotatedElement): S {
    return create(S::class, method)
}
