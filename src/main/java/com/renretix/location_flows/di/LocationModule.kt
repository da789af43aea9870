/*
 * Koin dependency declarations for the location flows, split into API clients, data sources and
 * tracking. Each definition pulls its constructor arguments with get(), which resolves them by
 * type from whatever modules are started together, so these modules depend on bindings declared
 * elsewhere.
 */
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
import org.koin.dsl.module

/**
 * Every client is a factory, so each lookup constructs a new instance instead of reusing one.
 */
internal val apiClientsModule = module {
    // The apiClient and apiManager arguments must be bound in another loaded module; if either is
    // missing, Koin fails when this client is first requested, not when the module loads.
    factory<GeoLocationApiClientLegacy> {
        GeoLocationApiClientLegacyImpl(
            apiClient = get(),
            apiManager = get(),
        )
    }
    // Unlike the legacy client, this implementation also needs a serviceErrorManager binding.
    factory<GeoLocationApiClient> {
        GeoLocationApiClientImpl(
            apiClient = get(),
            apiManager = get(),
            serviceErrorManager = get(),
        )
    }
    // Takes only apiClient and apiManager, the same pair as the legacy geolocation client.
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
 * together. DataSourcesModuleDefinition registers them.
 */
internal val dataSourcesModule = module(moduleDeclaration = DataSourcesModuleDefinition)

/**
 * Tracking handlers of the location flows and their shared tracking manager. A factory builds a
 * new handler on every lookup.
 */
internal val trackingModule = module {
    // Each handler's construction is supplied as a named definition object rather than an inline
    // lambda, so what a handler receives is decided there, not here.
    factory<AddressFormTracking>(definition = AddressFormTrackingFactory)
    factory<OutOfDeliveryZoneTracking>(definition = OutOfDeliveryZoneTrackingFactory)
    factory<ValidationMapTracking>(definition = ValidationMapTrackingFactory)
    factory<AutoCompleteTracking>(definition = AutoCompleteTrackingFactory)
    factory<SearchAddressTracking>(definition = SearchAddressTrackingFactory)

    // As a single, the manager is built on its first lookup and that same instance is returned to
    // every later lookup within the Koin context.
    single<LocationFlowsTrackingManager>(definition = LocationFlowsTrackingManagerDefinition)
}
