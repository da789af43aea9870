package com.renretix.location_core.di

import com.renretix.location_core.businesslogic.tracking.LocationTracking
import com.renretix.location_core.businesslogic.tracking.LocationTrackingImpl
import com.renretix.location_core.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.location_core.businesslogic.usecases.CheckIfUserIsLoggedImpl
import com.renretix.location_core.businesslogic.usecases.GetLocationDataForCoordinates
import com.renretix.location_core.businesslogic.usecases.GetLocationDataForCoordinatesImpl
import com.renretix.location_core.businesslogic.usecases.SetLocationSearchedInLocationDataRepository
import com.renretix.location_core.businesslogic.usecases.SetLocationSearchedInLocationDataRepositoryImpl
import com.renretix.location_core.businesslogic.usecases.UpdateValidateAddress
import com.renretix.location_core.businesslogic.usecases.UpdateValidateAddressImpl
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource
import com.renretix.location_core.services.datasoruce.LocationFwfLocalDataSource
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
import com.renretix.models.session.interfaces.UserDataRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each get() builds a new repository. State kept in a
 * repository field is not shared between injections.
 */
public val repositoriesModule: Module = module {
    factory<LocationCitiesRepository> { locationCitiesRepository() }

    factory<UserAddressRepository> { userAddressRepository() }

    // Each get() resolves by the parameter's declared type, and Koin looks it up only when this
    // factory runs. A dependency not declared in a loaded module fails at injection, not at
    // startup.
    factory<CountryRepository> {
        CountryRepositoryImpl(
            locationDataRepository = get(),
        )
    }

    factory<RecentlySearchedAddressRepository> {
        RecentlySearchedAddressRepositoryImpl(
            locationNCDataRecentlySearchedAddressLocalDataSource = get(),
        )
    }

    factory<LastUsedAddressRepository> {
        LastUsedAddressRepositoryImpl(get<LastUsedAddressDataSource>())
    }

    factory<LocationFwfRepository> {
        // The explicit type arguments choose the bindings, so both types must be declared in a
        // loaded module.
        LocationFwfRepositoryImpl(get<LocationFwfLocalDataSource>(), get<LocationFwfManager>())
    }
}

public val trackingModule: Module = module {
    // single keeps one LocationTrackingImpl for the whole Koin container, so every injection point
    // shares it and any state it holds.
    single<LocationTracking> { LocationTrackingImpl() }
}

public val useCasesModule: Module = module {

    factory<GetLocationDataForCoordinates> {
        GetLocationDataForCoordinatesImpl(
            locationCitiesRepository = get(),
        )
    }

    factory<SetLocationSearchedInLocationDataRepository> {
        SetLocationSearchedInLocationDataRepositoryImpl(
            locationDataRepository = get(),
            getUserAddresses = get(),
        )
    }

    factory<UpdateValidateAddress> {
        UpdateValidateAddressImpl(
            userAddressRepository = get(),
        )
    }

    // UserDataRepository comes from the session models package, so that module must be loaded
    // alongside this one.
    factory<CheckIfUserIsLogged> { CheckIfUserIsLoggedImpl(get<UserDataRepository>()) }
}
