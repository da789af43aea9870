/*
 * Launches a coroutine with a custom exception handler in its context. Exceptions that reach the
 * handler under the coroutine library's rules go to the caller's callback.
 */
package com.renretix.wallet.infrastructure

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchCatching(
    block: suspend CoroutineScope.() -> Unit,
    exceptionHandler: (Throwable) -> Unit
) {
    launch(LaunchCatchingHandler(exceptionHandler), block = block)
}

/**
 * Registers under the CoroutineExceptionHandler key, so launch treats it as the context's handler.
 */
private class LaunchCatchingHandler(private val handler: (Throwable) -> Unit) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handler(exception)
    }
}
