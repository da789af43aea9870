/*
 * Runs a piece of work after a list of other jobs and hands its result to a callback, in two
 * overloads: one takes a suspend function, the other an existing Deferred. Both pass the job
 * dispatcher, supervisor job and error handler to launchTask and do all waiting inside that task.
 * The success callback is invoked on the observer dispatcher, which is MAIN by default. With
 * parallelize the work and the joining of awaitFor run as two async tasks. Without it, every
 * awaited job is joined before the work starts.
 */
package com.renretix.commons.util.solver

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.asyncTask
import com.renretix.commons.util.functions.getDispatcher
import com.renretix.commons.util.functions.launchTask
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext

fun <T> solverHelper(
    currentJob: suspend () -> T,
    awaitFor: List<Job> = listOf(),
    parallelize: Boolean = true,
    dispatcherJob: DispatcherType = DispatcherType.DEFAULT,
    dispatcherObserver: DispatcherType = DispatcherType.MAIN,
    supervisorJob: CompletableJob = SupervisorJob(),
    exceptionHandler: ((Throwable) -> Unit)? = null,
    success: ((T) -> Unit)? = null
) = launchTask(
    dispatcherType = dispatcherJob,
    supervisorJob = supervisorJob,
    onError = exceptionHandler
) {
    // The work starts without waiting for awaitFor, and awaitAll resumes only after both tasks
    // finish, failing as soon as either task fails.
    if (parallelize) {
        // The current job runs alongside the awaited jobs; its result is the first entry.
        val results = listOf(
            asyncTask(dispatcherJob = dispatcherJob) {
                currentJob()
            },
            asyncTask(dispatcherJob = dispatcherJob) {
                awaitFor.joinAll()
            },
        ).awaitAll()

        withContext(getDispatcher(dispatcherObserver)) {
            // The cast is needed because awaitAll returns a list of the common supertype of T and
            // Unit; the first entry holds the work's result.
            @Suppress("UNCHECKED_CAST")
            success?.invoke(results.first() as T)
        }
    } else {
        // Join returns even when an awaited job failed or was cancelled, so the work still runs
        // after each job has completed.
        awaitFor.forEach {
            it.join()
        }

        val result = currentJob()

        withContext(getDispatcher(dispatcherObserver)) {
            success?.invoke(result)
        }
    }
}

/**
 * This overload works like the one above, but the Deferred may already be running before this
 * call, so both paths only await it.
 */
fun <T> solverHelper(
    currentJob: Deferred<T>,
    awaitFor: List<Job> = listOf(),
    parallelize: Boolean = true,
    dispatcherJob: DispatcherType = DispatcherType.DEFAULT,
    dispatcherObserver: DispatcherType = DispatcherType.MAIN,
    supervisorJob: CompletableJob = SupervisorJob(),
    exceptionHandler: ((Throwable) -> Unit)? = null,
    success: ((T) -> Unit)? = null
) = launchTask(
    dispatcherType = dispatcherJob,
    supervisorJob = supervisorJob,
    onError = exceptionHandler
) {
    if (parallelize) {
        // The current job runs alongside the awaited jobs; its result is the first entry.
        val results = listOf(
            asyncTask(dispatcherJob = dispatcherJob) {
                currentJob.await()
            },
            asyncTask(dispatcherJob = dispatcherJob) {
                awaitFor.joinAll()
            },
        ).awaitAll()

        withContext(getDispatcher(dispatcherObserver)) {
            @Suppress("UNCHECKED_CAST")
            success?.invoke(results.first() as T)
        }
    } else {
        awaitFor.forEach {
            it.join()
        }

        // Await rethrows the Deferred's failure, so success is skipped in that case.
        val result = currentJob.await()

        withContext(getDispatcher(dispatcherObserver)) {
            success?.invoke(result)
        }
    }
}
