package com.renretix.commons.util.functions

/**
 * The dispatcher a task runs on; getDispatcher maps each to its kotlinx.coroutines Dispatchers.
 */
enum class DispatcherType {
    MAIN,
    IO,
    UNCONFINED,
    DEFAULT
}
