package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.handlers.AddressFormTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.AutoCompleteTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.OutOfDeliveryZoneTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTracking
import com.renretix.location_flows.services.apiclient.AutoCompleteApiClient
import com.renretix.location_flows.services.apiclient.AutoCompleteApiClientImpl
import com.renretix.location_flows.services.apiclient.GeoLocationApiClient
import com.renretix.location_flows.services.apiclient.GeoLocationApiClientImpl
import com.renretix.location_flows.services.apiclient.GeoLocationApiClientLegacy
import com.renretix.location_flows.services.apiclient.GeoLocationApiClientLegacyImpl
import com.renretix.location_flows.services.apiclient.UserAddressApiClient
import com.renretix.location_flows.services.apiclient.UserAddressApiClientImpl
import com.renretix.location_flows.services.apiclient.UserAddressFormApiClient
import com.renretix.location_flows.services.apiclient.UserAddressFormApiClientImpl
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
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each injection builds a new client. apiClient, apiManager
 * and serviceErrorManager are not defined in this module and must come from another loaded module.
 * Koin resolves them only when a client is requested, so a missing definition fails at that point,
 * not at startup.
 */
internal val apiClientsModule = module {
    factory<GeoLocationApiClientLegacy> {
        GeoLocationApiClientLegacyImpl(
            apiClient = get(),
            apiManager = get(),
        )
    }
    factory<GeoLocationApiClient> {
        GeoLocationApiClientImpl(
            apiClient = get(),
            apiManager = get(),
            serviceErrorManager = get(),
        )
    }
    factory<UserAddressApiClient> {
        UserAddressApiClientImpl(
            apiClient = get(),
            apiManager = get(),
        )
    }
    factory<AutoCompleteApiClient> {
        AutoCompleteApiClientImpl(
            apiClient = get(),
            apiManager = get(),
            serviceErrorManager = get(),
        )
    }
    factory<UserAddressFormApiClient> {
        UserAddressFormApiClientImpl(
            apiClient = get(),
            apiManager = get(),
            serviceErrorManager = get(),
        )
    }
}

/**
 * These data sources take the clients bound in apiClientsModule, so both modules must be loaded
 * together.
 */
internal val dataSourcesModule = module {
    factory<AutoCompleteRemoteDataSource> {
        AutoCompleteRemoteDataSourceImpl(
            apiClient = get(),
        )
    }
    factory<LocationFwfLocalDataSource> { LocationFwfLocalDataSourceImpl() }
    // Koin picks each get() by the parameter's declared type, so the legacy and current clients
    // must stay bound under separate interfaces.
    factory<GeoLocationRemoteDataSource> {
        GeoLocationRemoteDataSourceImpl(
            apiClientLegacy = get(),
            apiClient = get(),
        )
    }
    // As a factory, every consumer gets its own instance, so anything it holds in memory is not
    // shared between them.
    factory<TemporaryAddressLocalDataSource> { TemporaryAddressLocalDataSourceImpl() }
    factory<TrackingAttributesDataSource> { TrackingAttributesDataSourceImpl() }
    factory<UserAddressFormRemoteDataSource> {
        UserAddressFormRemoteDataSourceImpl(
            apiClient = get(),
        )
    }
}

/**
 * Tracking handlers of the location flows and their shared tracking manager. A factory builds a
 * new handler on every lookup.
 */
internal val trackingModule = module {
    factory<AddressFormTracking>(definition = AddressFormTrackingFactory)
    factory<OutOfDeliveryZoneTracking>(definition = OutOfDeliveryZoneTrackingFactory)
    factory<ValidationMapTracking>(definition = ValidationMapTrackingFactory)
    factory<AutoCompleteTracking>(definition = AutoCompleteTrackingFactory)
    factory<SearchAddressTracking>(definition = SearchAddressTrackingFactory)

    // A single gives one manager shared by every consumer, unlike the per-lookup handlers above.
    single<LocationFlowsTrackingManager>(definition = LocationFlowsTrackingManagerDefinition)
}
