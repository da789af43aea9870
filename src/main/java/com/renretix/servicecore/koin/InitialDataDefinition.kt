/*
 * Creates the InitialData service with a fresh HTTP client builder and a Generator of its own, not
 * the shared ones.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.servicecore.internal.utils.Generator
import com.renretix.servicecore.services.InitialData

import okhttp3.OkHttpClient

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InitialDataDefinition : (Scope, DefinitionParameters) -> InitialData {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InitialData {
        val builder: OkHttpClient.Builder = NetworkModule.getBaseHttpClient(appProperties = scope.get())
        // Interceptors are added to the builder before Generator receives it, so any client built
        // from it carries them.
        scope.get<DebugManager>().attachHttpInterceptors(builder)

        // Build then create yields an implementation of the InitialData interface.
        return Generator(
                gson = scope.get(),
                okHttpClient = builder,
                postCache = scope.get(),
                networkUtils = scope.get(),
                interceptorManager = scope.get()
        ).provideRetrofit(InitialData::getToken).build().create(InitialData::class.java)
    }
}
