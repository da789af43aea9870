package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManager
import com.renretix.location_flows.businesslogic.tracking.LocationFlowsTrackingManagerImpl
import com.renretix.location_flows.businesslogic.tracking.handlers.AddressFormTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.AutoCompleteTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.OutOfDeliveryZoneTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.SearchAddressTracking
import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTracking
import org.koin.dsl.module

/**
 * Tracking handlers of the location flows and their shared tracking manager
 */
internal val trackingModule = module {

    // A factory builds a new handler on every lookup. Its origin property is read again each time,
    // so it must be set before the first lookup.
    factory {
        AddressFormTracking(
            trackingOrigin = getProperty(ADDRESS_FORM_TRACKING_ORIGIN),
            tracker = get()
        )
    }

    factory {
        OutOfDeliveryZoneTracking(
            trackingOrigin = getProperty(OUT_OF_DELIVERY_TRACKING_ORIGIN),
            tracker = get()
        )
    }

    // All four properties are read on every creation, and each must exist before this handler is
    // requested.
    factory {
        ValidationMapTracking(
            tracker = get(),
            index = getProperty(VALIDATION_MAP_TRACKING_INDEX),
            addressType = getProperty(VALIDATION_MAP_TRACKING_ADDRESS),
            entryPoint = getProperty(VALIDATION_MAP_TRACKING_ENTRY_POINT),
            searchSource = getProperty(VALIDATION_MAP_TRACKING_SEARCH_SOURCE)
        )
    }

    factory {
        AutoCompleteTracking(
            tracker = get(),
            origin = getProperty(AUTOCOMPLETE_TRACKING_ORIGIN)
        )
    }

    factory {
        SearchAddressTracking(
            tracker = get(),
            origin = getProperty(SEARCH_ADDRESS_TRACKING_ORIGIN)
        )
    }

    // A single gives one manager shared by every consumer, unlike the per-lookup handlers above.
    single<LocationFlowsTrackingManager> {
        LocationFlowsTrackingManagerImpl()
    }
}
