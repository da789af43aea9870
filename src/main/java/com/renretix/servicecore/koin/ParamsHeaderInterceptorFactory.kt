/*
 * Assembles a ParamsHeaderInterceptor for Koin from six scope-resolved dependencies: service and
 * app properties, a report handler, the Android Context, a location repository and a
 * TimeStampHeader.
 */
package com.renretix.servicecore.koin

import android.content.Context
import com.renretix.commons.properties.AppProperties
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.interceptors.header.ParamsHeaderInterceptor
import com.renretix.servicecore.internal.interceptors.header.TimeStampHeader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ParamsHeaderInterceptorFactory : (Scope, DefinitionParameters) -> ParamsHeaderInterceptor {
    /**
     * Unlike ServiceErrorManagerFactory, the report handler here is mandatory: scope.get throws
     * when no ReportHandlerInterface is registered, as it does for any of the other five.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = ParamsHeaderInterceptor(
        scope.get<ServiceProperties>(),
        scope.get<AppProperties>(),
        scope.get<ReportHandlerInterface>(),
        scope.get<Context>(),
        scope.get<LocationDataRepository>(),
        scope.get<TimeStampHeader>()
    )
}
