/*
 * Assembles the shared OkHttpClient.Builder: NetworkModule's base client plus a network-state
 * check, header and refresh-token interceptors, a named cache, any debug interceptors, and finally
 * the log interceptor. Application interceptors run in the order they are added, so the log
 * interceptor sees each request after header and token handling. The builder is returned unbuilt,
 * so callers can still add to it before build().
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.interceptors.HeaderInterceptor
import com.renretix.servicecore.internal.interceptors.NetworkStateInterceptor
import com.renretix.servicecore.internal.interceptors.RefreshTokenInterceptor
import com.renretix.servicecore.internal.interceptors.ServiceLogInterceptor
import com.renretix.servicecore.internal.utils.DebugManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OkHttpClientBuilderDefinition : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, params: DefinitionParameters): OkHttpClient.Builder {
        return scope.run {
            // NetworkStateInterceptor is added as a network interceptor, so OkHttp runs it only
            // for requests that go to the network, not for cache hits.
            NetworkModule.getBaseHttpClient(appProperties = get())
                .addNetworkInterceptor(
                    NetworkStateInterceptor(
                        networkUtils = get(),
                        reportHandler = get()
                    )
                )
                .addInterceptor(get<HeaderInterceptor>(named("DoNotUseInModulesHeaderInterceptor")))
                .addInterceptor(get<RefreshTokenInterceptor>())
                .cache(get<Cache>(named("dagger_cache")))
                .apply {
                    get<DebugManager>().attachHttpInterceptors(this)
                }
                .addInterceptor(get<ServiceLogInterceptor>())
        }
    }
}
