/*
 * Tells Koin how the tips feature builds its network stack: service API clients come from an
 * ApiClient, then data sources, then the order and config repositories, and Koin resolves each
 * get() by the type the constructor or function needs. Each factory makes a new instance on every
 * request; only the config repository is shared.
 */
package com.renretix.tips.di

import com.renretix.commons.flows.tips.TipOrderRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.tips.services.apiclient.ConfigServiceApi
import com.renretix.tips.services.apiclient.TipsServiceApi
import com.renretix.tips.services.datasources.ConfigDataSource
import com.renretix.tips.services.datasources.TipsDataSource
import com.renretix.tips.services.repositories.TipConfigRepository
import com.renretix.tips.services.repositories.TipConfigRepositoryImpl
import com.renretix.tips.services.repositories.TipOrderRepositoryImpl
import org.koin.dsl.module

val networkModule = module {

    factory<ConfigServiceApi> { provideConfiguratorApi(get()) }

    factory<TipsServiceApi> { provideTipsApi(get()) }

    factory { ConfigDataSource(get()) }
    factory { TipsDataSource(get()) }

    factory<TipOrderRepository> { TipOrderRepositoryImpl(get()) }
    // single keeps one TipConfigRepositoryImpl for the life of the Koin container, so every
    // consumer gets that same instance.
    single<TipConfigRepository> { TipConfigRepositoryImpl(get()) }
}

private fun provideConfiguratorApi(apiClient: ApiClient) = apiClient.create(
    ConfigServiceApi::class,
    ConfigServiceApi::getCheckoutConfig
)

private fun provideTipsApi(apiClient: ApiClient) = apiClient.create(
    TipsServiceApi::class,
    TipsServiceApi::getTip
)
