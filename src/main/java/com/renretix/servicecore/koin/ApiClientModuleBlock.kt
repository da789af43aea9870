/*
 * Registers AppInitApiClient as a Koin factory, building a new instance per lookup.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.apiclients.AppInitApiClient
import org.koin.dsl.module

internal val apiClient = module {
    factory<AppInitApiClient>(definition = AppInitApiClientFactory)
}
