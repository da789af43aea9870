package com.renretix.location_core.di

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.location_core.businesslogic.managers.FetchLocationManager
import com.renretix.location_core.businesslogic.managers.FetchLocationManagerImpl
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.businesslogic.managers.UpdateLocationManagerImpl
import com.renretix.location_core.services.fwf.LocationFwfManager
import com.renretix.location_core.services.fwf.LocationFwfManagerImpl
import com.renretix.location_core.utils.SystemDateTime
import com.renretix.location_core.utils.SystemDateTimeImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Singletons: each one's dependencies are resolved once, on first request, and kept for the whole
 * Koin context. Named arguments keep this wiring correct if constructor parameters are reordered;
 * each get() resolves by the parameter's declared type.
 */
internal val managersModule: Module = module {
    single<FetchLocationManager> {
        FetchLocationManagerImpl(
            getLocationManager = get(),
            locationDataRepository = get(),
            flows = get(),
            locationTracking = get(),
            addressValidatedProcessor = get(),
            checkUserLoginProcessor = get(),
            locationForCoordinatesProcessor = get(),
            nearbyAddressProcessor = get(),
            userAddressesProcessor = get(),
            getLastUsedAddress = get(),
            resolveLocationWithLastUsedAddress = get()
        )
    }
    // The last constructor parameter keeps its default value
    single<UpdateLocationManager> {
        UpdateLocationManagerImpl(
            locationDataRepository = get(),
            setLocationSearchedInLocationDataRepository = get(),
            updateValidateAddress = get(),
            saveLastUsedAddress = get()
        )
    }
    // Shared by both date-stamping data sources in dataSourcesModule.
    single<SystemDateTime> { SystemDateTimeImpl() }
    single<LocationFwfManager> {
        // The explicit type argument fixes the lookup key to FwfExecutor.
        LocationFwfManagerImpl(
            fwfExecutor = get<FwfExecutor>()
        )
    }
}
