/*
 * Adds launchCatching, which starts block in the receiver scope with a private handler element in
 * its context. That element routes the launched coroutine's uncaught exceptions to
 * exceptionHandler.
 */
package com.renretix.vouchers.delivery.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * exceptionHandler is the last parameter, so a trailing lambda binds to it and block must be
 * passed inside the parentheses.
 */
fun CoroutineScope.launchCatching(block: suspend CoroutineScope.() -> Unit, exceptionHandler: (Throwable) -> Unit) {
    launch(LaunchCatchingHandler(exceptionHandler), block = block)
}

/**
 * Forwards exceptions thrown by the coroutine started in [CoroutineScope.launchCatching] to the given handler.
 */
private class LaunchCatchingHandler(
    private val exceptionHandler: (Throwable) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exceptionHandler(exception)
    }
}
