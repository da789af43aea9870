/*
 * Starts coroutines for single and grouped background work, each on a dispatcher picked from
 * DispatcherType and parented to a SupervisorJob that callers may share to cancel jobs together.
 * Each overload taking onFinishExecution passes its other arguments to the plain overload of the
 * same name and adds a completion hook. Failures go to Log.reporter; launched tasks also pass them
 * to onError through a CoroutineExceptionHandler, while async tasks rethrow them into the
 * Deferred. The ViewModel variants tie each job to viewModelScope's lifetime themselves, because
 * the supplied job replaces the scope's job. multiTask builds a MultiTaskBuilder, runs its task
 * groups through executeTasks, and calls finishExecution once the run ends.
 */
package com.renretix.commons.util.functions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

fun <T> asyncTask(
    taskDelay: Long = 0L,
    dispatcherJob: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    onFinishExecution: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // The four positional arguments select the overload without onFinishExecution, and the hook
    // below fires once the Deferred completes, fails or is cancelled.
    return asyncTask(
        taskDelay,
        dispatcherJob,
        supervisorJob,
        block
    ).apply {
        invokeOnCompletion { onFinishExecution?.invoke() }
    }
}

fun <T> ViewModel.asyncTaskViewModel(
    taskDelay: Long = 0L,
    dispatcherJob: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    onFinishExecution: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // This resolves to the overload that also ties the job to the view model, and the hook fires
    // on success, failure or cancellation alike.
    return asyncTaskViewModel(
        taskDelay,
        dispatcherJob,
        supervisorJob,
        block
    ).apply {
        invokeOnCompletion { onFinishExecution?.invoke() }
    }
}

// Runs the task groups in key order; every task of a group is launched and joined before the next group starts.
internal suspend fun executeTasks(
    multiTaskBuilder: MultiTaskBuilder,
    dispatcherJob: DispatcherType? = null,
    exceptionHandler: ((Throwable) -> Unit)? = null
) = multiTaskBuilder.mapTasks.toSortedMap().values.forEach { tasks ->
    tasks.map {
        // For keys 2 to [c] and 1 to [a, b], tasks a and b start together, and c starts only after
        // both have ended.
        mapTaskToDeferred(it, dispatcherJob, exceptionHandler)
    }.let { jobs ->
        try {
            // A task's failure is not rethrown here, because each task has its own SupervisorJob
            // as parent, so the group goes on unless something cancels it.
            jobs.joinAll()
        } finally {
            // The tasks are not children of the calling coroutine, so if that coroutine is
            // cancelled while joining, only this step stops the tasks still running; after a
            // normal join it has no effect.
            jobs.forEach { it.cancel() }
        }
    }
}

fun getDispatcher(dispatcher: DispatcherType?): CoroutineDispatcher {
    return when (dispatcher) {
        DispatcherType.MAIN -> Dispatchers.Main
        DispatcherType.IO -> Dispatchers.IO
        DispatcherType.UNCONFINED -> Dispatchers.Unconfined
        DispatcherType.DEFAULT -> Dispatchers.Default
        // When no type is given, the code falls back to Default, so the ViewModel variants also
        // run off the main thread unless MAIN is asked for.
        null -> Dispatchers.Default
    }
}

fun launchTask(
    taskDelay: Long = 0L,
    dispatcherType: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    onError: ((Throwable) -> Unit)? = null,
    onFinishExecution: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The five positional arguments select the overload without onFinishExecution, and the hook
    // runs however the job ends, including after a failure.
    return launchTask(
        taskDelay,
        dispatcherType,
        supervisorJob,
        onError,
        block
    ).apply {
        invokeOnCompletion { onFinishExecution?.invoke() }
    }
}

fun ViewModel.launchTaskViewModel(
    taskDelay: Long = 0L,
    dispatcherType: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    onError: ((Throwable) -> Unit)? = null,
    onFinishExecution: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Same delegation as launchTask, using the overload that cancels the job when the view model's
    // scope ends.
    return launchTaskViewModel(
        taskDelay,
        dispatcherType,
        supervisorJob,
        onError,
        block
    ).apply {
        invokeOnCompletion { onFinishExecution?.invoke() }
    }
}

private fun logThrowable(throwable: Throwable) {
    // Nothing is logged when no reporter is set.
    Log.reporter?.logThrowable(throwable)
}

// A task's own dispatcher takes precedence over the one given for the whole run.
private fun mapTaskToDeferred(
    task: Task,
    dispatcherJob: DispatcherType? = null,
    exceptionHandler: ((Throwable) -> Unit)? = null
): Job {
    // Each task gets a fresh default SupervisorJob, so it is not cancelled along with the caller;
    // executeTasks cancels it itself.
    return launchTask(
        taskDelay = task.taskDelay,
        dispatcherType = task.dispatcherJob ?: dispatcherJob,
        onError = exceptionHandler
    ) {
        task.executable(this)
    }
}

fun <T> multiTask(
    dispatcherJob: DispatcherType? = null,
    finishOnException: Boolean = true,
    onExecuteBuilder: MultiTaskBuilder.() -> T
): Job {
    // The builder lambda runs at once and synchronously, so every group is registered before
    // preExecution and before anything is launched.
    val multiTaskBuilder = MultiTaskBuilder().also { onExecuteBuilder(it) }
    multiTaskBuilder.preExecution()
    val cancelable = SupervisorJob()

    // The builder receives a callback that cancels the children of cancelable, whose only child is
    // the outer run launched below.
    multiTaskBuilder.getCancelMultiTask {
        cancelable.cancelChildren()
    }

    // The outer run is a child of cancelable, and cancelling it interrupts the join in
    // executeTasks, whose finally step then cancels the current group, so later groups never
    // start.
    return launchTask(
        dispatcherType = dispatcherJob,
        onError = multiTaskBuilder.exceptionHandler,
        supervisorJob = cancelable,
        onFinishExecution = {
            launchTask(
                dispatcherType = dispatcherJob,
                onError = multiTaskBuilder.exceptionHandler
            ) { multiTaskBuilder.finishExecution() }
        }
    ) {
        // This handler is invoked from a failing task's exception handler and starts a new
        // coroutine on the run's dispatcher to react.
        executeTasks(
            multiTaskBuilder,
            dispatcherJob
        ) {
            // Reports a failed task and, if requested, cancels the remaining ones.
            launchTask(dispatcherType = dispatcherJob) {
                multiTaskBuilder.exceptionHandler(it)
                // Cancelling here stops the outer run as described above; with the flag false, the
                // other tasks and later groups keep running.
                if (finishOnException) cancelable.cancelChildren()
            }
        }
    }
}

fun <T> ViewModel.multiTaskViewModel(
    dispatcherJob: DispatcherType? = null,
    finishOnException: Boolean = true,
    onExecuteBuilder: MultiTaskBuilder.() -> T
): Job {
    // The flow matches multiTask, except that the outer run and the finishing coroutine are also
    // cancelled when the view model's scope ends.
    val multiTaskBuilder = MultiTaskBuilder().also { onExecuteBuilder(it) }
    multiTaskBuilder.preExecution()
    val cancelable = SupervisorJob()

    multiTaskBuilder.getCancelMultiTask {
        cancelable.cancelChildren()
    }

    return launchTaskViewModel(
        dispatcherType = dispatcherJob,
        onError = multiTaskBuilder.exceptionHandler,
        supervisorJob = cancelable,
        onFinishExecution = {
            launchTaskViewModel(
                dispatcherType = dispatcherJob,
                onError = multiTaskBuilder.exceptionHandler
            ) { multiTaskBuilder.finishExecution() }
        }
    ) {
        executeTasks(
            multiTaskBuilder,
            dispatcherJob
        ) {
            // Reports a failed task and, if requested, cancels the remaining ones.
            launchTask(dispatcherType = dispatcherJob) {
                multiTaskBuilder.exceptionHandler(it)
                // This cancels the outer run, which in turn cancels the current group's tasks in
                // executeTasks.
                if (finishOnException) cancelable.cancelChildren()
            }
        }
    }
}

fun <T> asyncTask(
    taskDelay: Long = 0L,
    dispatcherJob: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    block: suspend CoroutineScope.() -> T
): Deferred<T> = CoroutineScope(
    getDispatcher(dispatcherJob) + supervisorJob
).async {
    try {
        // A zero or negative delay returns at once.
        delay(taskDelay)
        block()
    } catch (throwable: Throwable) {
        // A failure is logged here because async keeps it in the Deferred rather than handing it
        // to an exception handler, and await rethrows it; a cancellation also reaches this catch
        // and is logged.
        logThrowable(throwable)
        throw throwable
    }
}

/**
 * The given supervisorJob, not the scope's own job, becomes this coroutine's parent, so cancelling
 * it cancels the task; clearing the view model cancels it too.
 */
fun <T> ViewModel.asyncTaskViewModel(
    taskDelay: Long = 0L,
    dispatcherJob: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    block: suspend CoroutineScope.() -> T
): Deferred<T> = viewModelScope.async(
    getDispatcher(dispatcherJob) + supervisorJob
) {
    // Delay and logging work as in asyncTask above.
    try {
        delay(taskDelay)
        block()
    } catch (throwable: Throwable) {
        logThrowable(throwable)
        throw throwable
    }
}.also { cancelWithViewModel(it) }

fun launchTask(
    taskDelay: Long = 0L,
    dispatcherType: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The launched coroutine's parent is a SupervisorJob, so its uncaught failures reach this
    // handler, while cancellations do not.
    val exception = CoroutineExceptionHandler { _, throwable ->
        logThrowable(throwable)
        onError?.invoke(throwable)
    }

    // Each call creates a fresh scope whose job is supervisorJob, so passing one supervisorJob to
    // several calls lets them all be cancelled together.
    return CoroutineScope(
        getDispatcher(dispatcherType) + exception + supervisorJob
    ).launch {
        delay(taskDelay)
        block()
    }
}

fun ViewModel.launchTaskViewModel(
    taskDelay: Long = 0L,
    dispatcherType: DispatcherType? = null,
    supervisorJob: CompletableJob = SupervisorJob(),
    onError: ((Throwable) -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val exception = CoroutineExceptionHandler { _, throwable ->
        logThrowable(throwable)
        onError?.invoke(throwable)
    }

    // The supervisorJob in this context replaces viewModelScope's job as parent, so
    // cancelWithViewModel is what ends this job along with the view model.
    return viewModelScope.launch(
        getDispatcher(dispatcherType) + exception + supervisorJob
    ) {
        delay(taskDelay)
        block()
    }.also { cancelWithViewModel(it) }
}

/** Cancels [job] when this view model's scope ends; the hook is removed once the job ends. */
private fun ViewModel.cancelWithViewModel(job: Job) {
    // If the scope's job has already completed, the handler runs immediately and cancels the job
    // straight away.
    val handle = viewModelScope.coroutineContext[Job]?.invokeOnCompletion { job.cancel() }
    job.invokeOnCompletion { handle?.dispose() }
}
