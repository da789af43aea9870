/*
 * Hands out RxJava's shared I/O scheduler, whose thread pool grows as needed, for blocking work
 * such as disk or network calls.
 */
package com.renretix.servicecore.koin

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IoSchedulerDefinition : (Scope, DefinitionParameters) -> Scheduler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Scheduler {
        return Schedulers.io()
    }
}
