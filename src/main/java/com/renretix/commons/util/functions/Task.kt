/*
 * Holds one unit of work: start delay, optional dispatcher, suspend body.
 */
package com.renretix.commons.util.functions

import kotlinx.coroutines.CoroutineScope

class Task(
    val taskDelay: Long = 0L,
    val dispatcherJob: DispatcherType? = null,
    val executable: suspend CoroutineScope.() -> Unit
)
