/*
 * Builds a Generator as a Koin definition from dependencies resolved by type from the scope.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.utils.Generator

import okhttp3.OkHttpClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GeneratorDefinition : (Scope, DefinitionParameters) -> Generator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Generator = Generator(
            gson = scope.get(),
            okHttpClient = scope.get<OkHttpClient.Builder>(qualifier = named("dagger_http")),
            postCache = scope.get(),
            networkUtils = scope.get(),
            interceptorManager = scope.get()
    )
}
