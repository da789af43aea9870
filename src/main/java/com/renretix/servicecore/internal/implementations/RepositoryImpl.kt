package com.renretix.servicecore.internal.implementations

import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler

/**
 * Base of the repositories that run their requests through a [TaskScheduler].
 */
open class RepositoryImpl(
    protected val scheduler: TaskScheduler,
    protected val errorHandler: ErrorHandler,
    protected val ioScheduler: Scheduler,
    protected val threadScheduler: Scheduler
)
