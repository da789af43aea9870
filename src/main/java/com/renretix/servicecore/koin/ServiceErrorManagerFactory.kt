/*
 * Creates a ServiceErrorManagerImpl for Koin, handing it an optional report handler from the
 * calling scope.
 */
package com.renretix.servicecore.koin

import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.erros.ServiceErrorManagerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceErrorManagerFactory : (Scope, DefinitionParameters) -> ServiceErrorManager {
    /**
     * getOrNull yields null instead of throwing when no ReportHandlerInterface is registered, so
     * ServiceErrorManagerImpl receives a nullable handler.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ServiceErrorManager = ServiceErrorManagerImpl(
        scope.getOrNull<ReportHandlerInterface>()
    )
}
