/*
 * Registers the location data sources in a Koin module, binding each interface to its
 * implementation. The autocomplete and address-form remote sources are factories, so every
 * injection gets a fresh instance. The other four are singles, created once on first request and
 * then shared, so any state they hold is seen by every consumer.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.datasource.AutoCompleteRemoteDataSource
import com.renretix.location_flows.services.datasource.AutoCompleteRemoteDataSourceImpl
import com.renretix.location_flows.services.datasource.GeoLocationRemoteDataSource
import com.renretix.location_flows.services.datasource.GeoLocationRemoteDataSourceImpl
import com.renretix.location_flows.services.datasource.LocationFwfLocalDataSource
import com.renretix.location_flows.services.datasource.LocationFwfLocalDataSourceImpl
import com.renretix.location_flows.services.datasource.TemporaryAddressLocalDataSource
import com.renretix.location_flows.services.datasource.TemporaryAddressLocalDataSourceImpl
import com.renretix.location_flows.services.datasource.TrackingAttributesDataSource
import com.renretix.location_flows.services.datasource.TrackingAttributesDataSourceImpl
import com.renretix.location_flows.services.datasource.UserAddressFormRemoteDataSource
import com.renretix.location_flows.services.datasource.UserAddressFormRemoteDataSourceImpl
import org.koin.core.module.Module

internal object DataSourcesModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // A new instance is built per injection, and its apiClient is resolved from the graph
            // each time.
            factory<AutoCompleteRemoteDataSource> {
                AutoCompleteRemoteDataSourceImpl(apiClient = get())
            }

            single<LocationFwfLocalDataSource> {
                LocationFwfLocalDataSourceImpl()
            }

            // Needs two client bindings, apiClientLegacy and apiClient, both resolved only when
            // the single is first created.
            single<GeoLocationRemoteDataSource> {
                GeoLocationRemoteDataSourceImpl(apiClientLegacy = get(), apiClient = get())
            }

            single<TemporaryAddressLocalDataSource> {
                TemporaryAddressLocalDataSourceImpl()
            }

            single<TrackingAttributesDataSource> {
                TrackingAttributesDataSourceImpl()
            }

            factory<UserAddressFormRemoteDataSource> {
                UserAddressFormRemoteDataSourceImpl(apiClient = get())
            }
        }
    }
}
