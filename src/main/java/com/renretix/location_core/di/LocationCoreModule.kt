package com.renretix.location_core.di

import com.renretix.di.ext.androidApplication
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.location_core.businesslogic.managers.FetchLocationManager
import com.renretix.location_core.businesslogic.managers.FetchLocationManagerImpl
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.businesslogic.managers.UpdateLocationManagerImpl
import com.renretix.location_core.services.AddressLocalStorageServices
import com.renretix.location_core.services.cache.LocationCorePreferences
import com.renretix.location_core.services.cache.LocationCorePreferencesImpl
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSourceImpl
import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSource
import com.renretix.location_core.services.datasoruce.LocationFwfLocalDataSource
import com.renretix.location_core.services.datasoruce.LocationFwfLocalDataSourceImpl
import com.renretix.location_core.services.datasoruce.RecentlySearchedAddressLocalDataSource
import com.renretix.location_core.services.datasoruce.RecentlySearchedAddressLocalDataSourceImpl
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSource
import com.renretix.location_core.services.fwf.LocationFwfManager
import com.renretix.location_core.services.fwf.LocationFwfManagerImpl
import com.renretix.location_core.utils.SystemDateTime
import com.renretix.location_core.utils.SystemDateTimeImpl
import org.koin.core.module.Module
import org.koin.dsl.module

internal val dataSourcesModule: Module =
    module {
        factory { LocationCitiesRemoteDataSource(get()) }
        factory { UserAddressRemoteDataSource(get()) }
        factory { AddressLocalStorageServices(get()) }
        // Uses SystemDateTime, which is declared as a single in managersModule, so both modules
        // must be loaded for this factory to resolve.
        factory<RecentlySearchedAddressLocalDataSource> {
            RecentlySearchedAddressLocalDataSourceImpl(
                preferences = get(),
                systemDateTime = get()
            )
        }
        // A factory, so every get() builds a new instance; it takes the application context, not
        // an activity's, so it cannot hold on to a screen.
        factory<LocationCorePreferences> { LocationCorePreferencesImpl(context = androidApplication()) }
        factory<LastUsedAddressDataSource> {
            LastUsedAddressDataSourceImpl(
                preferences = get(),
                systemDateTime = get()
            )
        }
        // A single, unlike the other definitions here, so every consumer shares one instance for
        // the life of the Koin context.
        single<LocationFwfLocalDataSource> { LocationFwfLocalDataSourceImpl() }
    }

internal val managersModule: Module =
    module {
        // Singleton; its dependencies are resolved once, on first request, and kept for the whole
        // Koin context.
        single<FetchLocationManager> {
            FetchLocationManagerImpl(
                getLocationManager = get(),
                locationDataRepository = get(),
                locationMonolithFlows = get(),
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
        // Shared by both date-stamping data sources above.
        single<SystemDateTime> { SystemDateTimeImpl() }
        single<LocationFwfManager> {
            // The explicit type argument fixes the lookup key to FwfExecutor.
            LocationFwfManagerImpl(
                fwfExecutor = get<FwfExecutor>()
            )
        }
    }
