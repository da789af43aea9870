/*
 * Because it is keyed as CoroutineExceptionHandler, adding it to a context replaces any other
 * handler there; the lambda gets only the Throwable, and the context is dropped.
 */
package com.renretix.vouchers.delivery.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Forwards uncaught coroutine exceptions to the given handler.
 */
class CatchingExceptionHandler1(
        private val exceptionHandler: (Throwable) -> Unit
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exceptionHandler(exception)
    }
}
