package com.renretix.location_core.di

import com.renretix.location_core.businesslogic.actions.CheckIfLocationForCoordinatesIsAvailable
import com.renretix.location_core.businesslogic.actions.CheckIfLocationForCoordinatesIsAvailableImpl
import com.renretix.location_core.businesslogic.actions.CheckLocalAddressExpiration
import com.renretix.location_core.businesslogic.actions.CheckLocalAddressExpirationImpl
import com.renretix.location_core.businesslogic.actions.ResolveLocationWithLastUsedAddress
import com.renretix.location_core.businesslogic.actions.ResolveLocationWithLastUsedAddressImpl
import com.renretix.location_core.services.AddressLocalStorageServices
import com.renretix.location_core.services.AddressLocalStorageServicesImpl
import com.renretix.location_core.services.apiclient.LocationCitiesApiClient
import com.renretix.location_core.services.apiclient.LocationCitiesApiClientImpl
import com.renretix.location_core.services.apiclient.UserAddressApiClient
import com.renretix.location_core.services.apiclient.UserAddressApiClientImpl
import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSource
import com.renretix.location_core.services.datasoruce.LocationCitiesRemoteDataSourceImpl
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSource
import com.renretix.location_core.services.datasoruce.UserAddressRemoteDataSourceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each binding is a factory, so every injection builds a new instance. The get() calls resolve
 * constructor arguments by type only when an instance is requested, so a missing definition fails
 * then rather than when the module loads.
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
 * Declares no bindings, so loading it adds nothing to the graph.
 */
val repositoriesModule: Module = module {

}

val dataSourcesModule: Module = module {
    factory<LocationCitiesRemoteDataSource> {
        LocationCitiesRemoteDataSourceImpl(get())
    }
    factory<UserAddressRemoteDataSource> {
        UserAddressRemoteDataSourceImpl(get())
    }
    // Being a factory, each consumer gets its own instance, so no in-memory state is shared
    // between them.
    factory<AddressLocalStorageServices> {
        AddressLocalStorageServicesImpl(get())
    }
}

val useCasesModule: Module = module {

}

val managersModule: Module = module {

}

val trackingModule: Module = module {

}

val actionsModule: Module = module {
    factory<CheckIfLocationForCoordinatesIsAvailable> {
        CheckIfLocationForCoordinatesIsAvailableImpl(get())
    }
    factory<CheckLocalAddressExpiration> {
        CheckLocalAddressExpirationImpl(get())
    }
    factory<ResolveLocationWithLastUsedAddress> {
        // Both arguments must be defined in some module loaded alongside this one.
        ResolveLocationWithLastUsedAddressImpl(get(), get())
    }
}

val processorsModule: Module = module {

}
