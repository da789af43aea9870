/*
 * Wires the location core's layers into Koin modules, from API clients through data sources and
 * repositories up to actions, with use cases registered through a separate definition. Each
 * constructor argument is resolved with get() by its expected type, looked up among all loaded
 * modules only when an instance is requested, so declaration order here does not matter. Most
 * bindings are factories that build a new object per request, while the local feature-flag data
 * source and the tracker are singletons shared by every consumer.
 */
package com.renretix.location_core.di

import com.renretix.di.ext.androidApplication
import com.renretix.location_core.businesslogic.actions.CheckIfLocationForCoordinatesIsAvailable
import com.renretix.location_core.businesslogic.actions.CheckIfLocationForCoordinatesIsAvailableImpl
import com.renretix.location_core.businesslogic.actions.CheckLocalAddressExpiration
import com.renretix.location_core.businesslogic.actions.CheckLocalAddressExpirationImpl
import com.renretix.location_core.businesslogic.actions.ResolveLocationWithLastUsedAddress
import com.renretix.location_core.businesslogic.actions.ResolveLocationWithLastUsedAddressImpl
import com.renretix.location_core.businesslogic.tracking.LocationTracking
import com.renretix.location_core.businesslogic.tracking.LocationTrackingImpl
import com.renretix.location_core.services.AddressLocalStorageServices
import com.renretix.location_core.services.AddressLocalStorageServicesImpl
import com.renretix.location_core.services.apiclient.LocationCitiesApiClient
import com.renretix.location_core.services.apiclient.LocationCitiesApiClientImpl
import com.renretix.location_core.services.apiclient.UserAddressApiClient
import com.renretix.location_core.services.apiclient.UserAddressApiClientImpl
import com.renretix.location_core.services.cache.LocationCorePreferences
import com.renretix.location_core.services.cache.LocationCorePreferencesImpl
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSourceImpl
import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSource
import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSourceImpl
import com.renretix.location_core.services.datasoruce.LocationFwfLocalDataSource
import com.renretix.location_core.services.datasoruce.LocationFwfLocalDataSourceImpl
import com.renretix.location_core.services.datasoruce.RecentlySearchedAddressLocalDataSource
import com.renretix.location_core.services.datasoruce.RecentlySearchedAddressLocalDataSourceImpl
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSource
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSourceImpl
import com.renretix.location_core.services.fwf.LocationFwfManager
import com.renretix.location_core.services.repositories.CountryRepository
import com.renretix.location_core.services.repositories.CountryRepositoryImpl
import com.renretix.location_core.services.repositories.LastUsedAddressRepository
import com.renretix.location_core.services.repositories.LastUsedAddressRepositoryImpl
import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.services.repositories.LocationFwfRepository
import com.renretix.location_core.services.repositories.LocationFwfRepositoryImpl
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepositoryImpl
import com.renretix.location_core.services.repositories.UserAddressRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Both API clients are factories, so each dependent gets a fresh client; their three arguments are
 * resolved positionally from the constructor's parameter types.
 */
val apiClientsModule: Module = module {
    factory<UserAddressApiClient> {
        UserAddressApiClientImpl(get(), get(), get())
    }
    factory<LocationCitiesApiClient> {
        LocationCitiesApiClientImpl(get(), get(), get())
    }
}

/**
 * Marked internal, so only this compilation module can reference the declaration, though its
 * bindings resolve for any consumer once the module is loaded.
 */
internal val dataSourcesModule: Module =
    module {
        factory<LocationCitiesRemoteDataSource> { LocationCitiesRemoteDataSourceImpl(get()) }
        factory<UserAddressRemoteDataSource> { UserAddressRemoteDataSourceImpl(get()) }
        factory<AddressLocalStorageServices> { AddressLocalStorageServicesImpl(get()) }
        // Named arguments tie each resolved value to its parameter, so reordering the constructor
        // cannot swap them; systemDateTime must be bound by some loaded module or resolution
        // throws when this factory runs.
        factory<RecentlySearchedAddressLocalDataSource> {
            RecentlySearchedAddressLocalDataSourceImpl(
                locationCorePreferences = get(),
                systemDateTime = get()
            )
        }
        // As a factory, each data source asking for preferences gets its own
        // LocationCorePreferencesImpl, built from androidApplication().
        factory<LocationCorePreferences> { LocationCorePreferencesImpl(context = androidApplication()) }
        factory<LastUsedAddressDataSource> {
            LastUsedAddressDataSourceImpl(
                preferences = get(),
                systemDateTime = get()
            )
        }
        // single keeps one LocationFwfLocalDataSourceImpl for the whole container, so any state it
        // holds is shared by every LocationFwfRepositoryImpl the factory below creates.
        single<LocationFwfLocalDataSource> { LocationFwfLocalDataSourceImpl() }
    }

val repositoriesModule: Module = module {
    // The definition is passed as a value rather than an inline block; its body lives in
    // LocationCitiesRepositoryDefinition.
    factory<LocationCitiesRepository>(definition = LocationCitiesRepositoryDefinition)

    factory<UserAddressRepository>(definition = UserAddressRepositoryDefinition)

    // locationDataRepository is resolved by its declared type among all loaded modules at creation
    // time.
    factory<CountryRepository> {
        CountryRepositoryImpl(
            locationDataRepository = get(),
        )
    }

    factory<RecentlySearchedAddressRepository> {
        RecentlySearchedAddressRepositoryImpl(
            dataSource = get(),
        )
    }

    factory<LastUsedAddressRepository> {
        // The explicit type argument pins the lookup to the LastUsedAddressDataSource binding from
        // dataSourcesModule instead of relying on inference.
        LastUsedAddressRepositoryImpl(get<LastUsedAddressDataSource>())
    }

    factory<LocationFwfRepository> {
        // LocationFwfManager has no binding in this file, so creating this repository fails unless
        // another loaded module provides it.
        LocationFwfRepositoryImpl(get<LocationFwfLocalDataSource>(), get<LocationFwfManager>())
    }
}

val trackingModule: Module = module {
    // One LocationTrackingImpl serves every requester and is never recreated while the container
    // lives.
    single<LocationTracking> { LocationTrackingImpl() }
}

/**
 * The use cases are registered by UseCasesModuleDefinition.
 */
val useCasesModule: Module = module(moduleDeclaration = UseCasesModuleDefinition)

/**
 * Actions depend on repositories; each is a factory, so no action instance is shared between
 * callers.
 */
val actionsModule: Module = module {
    factory<CheckIfLocationForCoordinatesIsAvailable> {
        CheckIfLocationForCoordinatesIsAvailableImpl(get())
    }
    factory<CheckLocalAddressExpiration> {
        CheckLocalAddressExpirationImpl(get())
    }
    factory<ResolveLocationWithLastUsedAddress> {
        ResolveLocationWithLastUsedAddressImpl(get(), get())
    }
}
