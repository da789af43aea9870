/*
 * Builds the Retrofit instance for the tracking validation service on its own OkHttp client. The
 * client gets the tracking validation and log interceptors, any debug interceptors, then every
 * custom interceptor from CustomInterceptorManager. Responses are parsed with Gson from the
 * injected builder, and calls can be adapted to LiveData or to coroutine Deferred results.
 */
package com.renretix.servicecore.koin

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renretix.commons.properties.AppProperties
import com.renretix.servicecore.internal.adapters.LiveDataCallAdapter
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.interceptors.CustomInterceptorManager
import com.renretix.servicecore.internal.interceptors.ServiceLogInterceptor
import com.renretix.servicecore.internal.interceptors.TrackingValidationInterceptor
import com.renretix.servicecore.internal.utils.DebugManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition : (Scope, DefinitionParameters) -> Retrofit {
    override fun invoke(scope: Scope, params: DefinitionParameters): Retrofit {
        return scope.run {
            // Unlike the shared builder definition, this client gets no header, refresh-token or
            // network-state interceptor and no cache.
            val httpClientBuilder =
                NetworkModule.getBaseHttpClient(appProperties = get<AppProperties>())
            httpClientBuilder.addInterceptor(get<TrackingValidationInterceptor>())
            httpClientBuilder.addInterceptor(get<ServiceLogInterceptor>())
            get<DebugManager>().attachHttpInterceptors(httpClientBuilder)
            val interceptorManager = get<CustomInterceptorManager>()
            val gson = get<GsonBuilder>()
            // Custom interceptors are added last, so each one sees a request only after the
            // tracking validation and log interceptors have handled it.
            interceptorManager.getCustomInterceptors().forEach { interceptor ->
                httpClientBuilder.addInterceptor(interceptor)
            }
            // Retrofit rejects a base URL whose path does not end in '/', so the service property
            // has to supply one.
            Retrofit.Builder()
                .baseUrl(get<ServiceProperties>().trackingValidationService())
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .addCallAdapterFactory(LiveDataCallAdapter.LiveDataCallAdapterFactory())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(httpClientBuilder.build())
                .build()
        }
    }
}
