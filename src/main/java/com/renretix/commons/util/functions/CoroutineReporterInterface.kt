package com.renretix.commons.util.functions

/**
 * Receives the failures of the coroutine helpers (launchTask, asyncTask, ...) through [Log.reporter].
 */
interface CoroutineReporterInterface {
    fun logThrowable(throwable: Throwable)
}
