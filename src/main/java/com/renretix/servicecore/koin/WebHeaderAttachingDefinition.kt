/*
 * Binds WebHeaderAttaching to WebHeaderAttachingImpl as a Koin definition, wrapping the
 * ParamsHeaderInterceptor registered in the same container.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.interceptors.header.ParamsHeaderInterceptor
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttachingImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WebHeaderAttachingDefinition : (Scope, DefinitionParameters) -> WebHeaderAttaching {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebHeaderAttaching {
        // The interceptor is resolved by type, so a ParamsHeaderInterceptor binding must exist
        // before this definition runs.
        return WebHeaderAttachingImpl(
                paramsHeaderInterceptor = scope.get<ParamsHeaderInterceptor>()
        )
    }
}
