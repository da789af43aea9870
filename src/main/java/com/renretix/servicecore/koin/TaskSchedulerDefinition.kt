/*
 * Binds the TaskScheduler interface to TaskSchedulerImpl as a Koin definition.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TaskSchedulerDefinition : (Scope, DefinitionParameters) -> TaskScheduler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TaskScheduler {
        // A new instance is built on every invocation, with nothing taken from the scope.
        return TaskSchedulerImpl()
    }
}
