package com.renretix.commons.util.functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A task in two steps: [blockBefore] (loading what [block] reads), then [block]. */
fun launchTask(
    block: suspend CoroutineScope.() -> Unit,
    blockBefore: suspend CoroutineScope.() -> Unit
): Job = launchTask {
    blockBefore()
    block()
}
