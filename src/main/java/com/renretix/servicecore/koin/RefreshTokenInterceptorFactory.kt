/*
 * Builds a RefreshTokenInterceptor for Koin from eight scope-resolved dependencies: user, app and
 * service properties, InitialData, a GsonBuilder, two RxJava Schedulers and a report handler.
 */
package com.renretix.servicecore.koin

import com.google.gson.GsonBuilder
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.interceptors.RefreshTokenInterceptor
import com.renretix.servicecore.services.InitialData
import io.reactivex.Scheduler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RefreshTokenInterceptorFactory : (Scope, DefinitionParameters) -> RefreshTokenInterceptor {
    /**
     * The two Scheduler lookups use the named qualifiers ioScheduler and threadScheduler, so both
     * names must be registered separately; swapping them would hand each role to the other
     * scheduler.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = RefreshTokenInterceptor(
        scope.get<UserProperties>(),
        scope.get<AppProperties>(),
        scope.get<ServiceProperties>(),
        scope.get<InitialData>(),
        scope.get<GsonBuilder>(),
        scope.get<Scheduler>(named("ioScheduler")),
        scope.get<Scheduler>(named("threadScheduler")),
        scope.get<ReportHandlerInterface>()
    )
}
