/*
 * Koin definition that builds PaymentsApi from a TaskScheduler, ApiClient, ErrorHandler and two
 * RxJava Schedulers picked by name.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import io.reactivex.Scheduler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Both schedulers share the Scheduler type, so only the named qualifiers and the argument order
 * tell them apart; swapping them still compiles but gives each role the other's scheduler.
 */
internal object PaymentsApiDefinition : Function2<Scope, DefinitionParameters, PaymentsApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentsApi = PaymentsApi(
        scope.get<TaskScheduler>(),
        scope.get<ApiClient>(),
        scope.get<ErrorHandler>(),
        scope.get<Scheduler>(named("ioScheduler")),
        scope.get<Scheduler>(named("threadScheduler"))
    )
}
