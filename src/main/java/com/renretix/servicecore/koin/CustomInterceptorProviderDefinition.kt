/*
 * Provides a Koin definition for CustomInterceptorProvider that needs nothing from the scope.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.interceptors.CustomInterceptorProvider
import com.renretix.servicecore.internal.interceptors.CustomInterceptorProviderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomInterceptorProviderDefinition : (Scope, DefinitionParameters) -> CustomInterceptorProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomInterceptorProvider {
        // Anything asking for the interface gets this implementation, and the definition
        // parameters are ignored.
        return CustomInterceptorProviderImpl()
    }
}
