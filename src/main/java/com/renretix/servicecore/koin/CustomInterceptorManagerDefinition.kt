/*
 * Assembles a CustomInterceptorManager as a Koin definition from two dependencies registered in
 * the same container.
 */
package com.renretix.servicecore.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.servicecore.internal.interceptors.CustomInterceptorManager
import com.renretix.servicecore.internal.interceptors.CustomInterceptorProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomInterceptorManagerDefinition : (Scope, DefinitionParameters) -> CustomInterceptorManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomInterceptorManager {
        // Both collaborators are resolved by type from the scope, so each needs a binding or
        // resolution fails at this call.
        return CustomInterceptorManager(
                appProperties = scope.get<AppProperties>(),
                customInterceptorProvider = scope.get<CustomInterceptorProvider>(),
        )
    }
}
