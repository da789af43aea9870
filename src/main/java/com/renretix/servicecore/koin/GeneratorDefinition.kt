package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.utils.Generator

import okhttp3.OkHttpClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GeneratorDefinition : (Scope, DefinitionParameters) -> Generator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Generator = Generator(
            gsonBuilder = scope.get(),
            httpClient = scope.get<OkHttpClient.Builder>(qualifier = named("dagger_http")),
            memoryCache = scope.get(),
            networkUtils = scope.get(),
            customInterceptorProvider = scope.get()
    )
}
