package com.renretix.extensions

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] in [context] and returns its result, as kotlinx.coroutines' withContext does; the app's screens
 * and flows switch dispatchers through it.
 */
suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)
