/*
 * Builds the ServiceLogInterceptor from a report manager, a report handler and the app's debug
 * flag.
 */
package com.renretix.servicecore.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.servicecore.internal.interceptors.ServiceLogInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceLogInterceptorDefinition : (Scope, DefinitionParameters) -> ServiceLogInterceptor {
    override fun invoke(scope: Scope, params: DefinitionParameters): ServiceLogInterceptor {
        return scope.run {
            // The debug flag is read from AppProperties once, when this interceptor is created.
            ServiceLogInterceptor(
                reportManager = get(),
                isDebug = get<AppProperties>().isAppDebug(),
                reportHandlerInterface = get()
            )
        }
    }
}
