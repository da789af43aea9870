/*
 * Turns a plain lambda into a coroutine exception handler stored under a context key the caller
 * chooses.
 */
package com.renretix.my_account.extensions

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutines look handlers up by the CoroutineExceptionHandler key, so any other key here means
 * launch never calls this one.
 */
class CoroutineExceptionHandlerElement2(
        key: CoroutineContext.Key<*>,
        val exceptionHandler: (Throwable) -> Unit
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = exceptionHandler(exception)
}
