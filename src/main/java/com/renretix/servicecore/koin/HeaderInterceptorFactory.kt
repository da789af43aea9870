/*
 * Gives Koin a HeaderInterceptor built with no dependencies; scope and parameters are ignored, so
 * each call yields a fresh instance.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.interceptors.HeaderInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HeaderInterceptorFactory : (Scope, DefinitionParameters) -> HeaderInterceptor {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = HeaderInterceptor()
}
