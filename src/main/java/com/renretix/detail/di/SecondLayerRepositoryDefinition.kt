/*
 * Defines how Koin builds the second layer repository from a task scheduler, API client, error
 * handler and two RxJava schedulers.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Both schedulers share the Scheduler type, so the named qualifiers tell them apart, and swapping
 * the two strings would swap their roles.
 */
internal val SecondLayerRepositoryDefinition: Definition<SecondLayerRepository> = {
    SecondLayerRepository(
        get<TaskScheduler>(),
        get<ApiClient>(),
        get<ErrorHandler>(),
        get<Scheduler>(named("ioScheduler")),
        get<Scheduler>(named("threadScheduler")))
}
