/*
 * Launches a coroutine whose uncaught failures go to a lambda the caller supplies.
 */
package com.renretix.my_account.extensions

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchCatching(
        block: suspend CoroutineScope.() -> Unit,
        exceptionHandler: (Throwable) -> Unit
) {
    // The handler only runs when this launch is a root coroutine, and cancellation exceptions
    // never reach it.
    launch(CoroutineExceptionHandler { _, exception -> exceptionHandler(exception) }, block = block)
}
