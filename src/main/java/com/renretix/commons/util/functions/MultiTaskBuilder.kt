/*
 * Collects tasks grouped by an integer execution order, along with callbacks for pre-execution,
 * exceptions, cancellation and finishing. All of them are exposed through getters and flags.
 */
package com.renretix.commons.util.functions

import kotlinx.coroutines.CoroutineScope

class MultiTaskBuilder {

    private var onCancel: () -> Unit = {}
    private var isCancelled: Boolean = false

    private var hasException: Boolean = false
    private var onException: Throwable.() -> Unit = {}

    private var onPreExecution: () -> Unit = {}
    private var onFinish: () -> Unit = {}
    private var isFinished: Boolean = false

    /**
     * Key is the execution order; tasks sharing an order stay in insertion order in one list.
     */
    val mapTasks = HashMap<Int, MutableList<Task>>()

    fun task(
        executionOrder: Int = 0,
        taskDelay: Long = 0L,
        dispatcherJob: DispatcherType? = null,
        executable: suspend CoroutineScope.() -> Unit
    ): Task {
        val task = Task(taskDelay, dispatcherJob, executable)
        // The first task for an order creates the list, and later ones append to it.
        if (mapTasks.containsKey(executionOrder))
            mapTasks[executionOrder]?.add(task)
        else
            mapTasks[executionOrder] = mutableListOf(task)

        return task
    }

    fun cancelMultiTask() {
        // The flag is set before the callback runs, so the callback already sees isCancelled() as
        // true.
        isCancelled = true
        onCancel()
    }

    fun getCancelMultiTask(cancelMultiTask: () -> Unit) {
        this.onCancel = cancelMultiTask
    }

    fun onException(throwable: Throwable.() -> Unit) {
        // This flag, like isFinished, records only that a handler was registered, not that
        // anything failed or finished.
        this.hasException = true
        this.onException = throwable
    }

    fun onPreExecution(preExecution: () -> Unit) {
        this.onPreExecution = preExecution
    }

    fun onFinishExecution(finishExecution: () -> Unit) {
        this.isFinished = true
        this.onFinish = finishExecution
    }

    val exceptionHandler get() = onException
    val preExecution get() = onPreExecution
    val finishExecution get() = onFinish

    fun hasException() = hasException
    fun isCancelled() = isCancelled
    fun isFinished() = isFinished
}
