/*
 * Wires the location use-case interfaces to their implementations in a Koin module, so callers ask
 * for the interface and receive an implementation. Each implementation's constructor arguments are
 * resolved with get() from the same dependency graph when the use case is requested, not when this
 * definition runs.
 */
package com.renretix.location_core.di

import com.renretix.location_core.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.location_core.businesslogic.usecases.CheckIfUserIsLoggedImpl
import com.renretix.location_core.businesslogic.usecases.GetLastUsedAddress
import com.renretix.location_core.businesslogic.usecases.GetLastUsedAddressImpl
import com.renretix.location_core.businesslogic.usecases.GetLocationDataForCoordinates
import com.renretix.location_core.businesslogic.usecases.GetLocationDataForCoordinatesImpl
import com.renretix.location_core.businesslogic.usecases.GetUserAddresses
import com.renretix.location_core.businesslogic.usecases.GetUserAddressesImpl
import com.renretix.location_core.businesslogic.usecases.SaveLastUsedAddress
import com.renretix.location_core.businesslogic.usecases.SaveLastUsedAddressImpl
import com.renretix.location_core.businesslogic.usecases.SetLocationSearchedInLocationDataRepository
import com.renretix.location_core.businesslogic.usecases.SetLocationSearchedInLocationDataRepositoryImpl
import com.renretix.location_core.businesslogic.usecases.UpdateValidateAddress
import com.renretix.location_core.businesslogic.usecases.UpdateValidateAddressImpl
import com.renretix.location_core.businesslogic.usecases.fwf.GetResultFeature
import com.renretix.location_core.businesslogic.usecases.fwf.GetResultFeatureImpl
import com.renretix.location_core.businesslogic.usecases.fwf.IsEnabledFeatureLastUsedAddress
import com.renretix.location_core.businesslogic.usecases.fwf.IsEnabledFeatureLastUsedAddressImpl
import com.renretix.models.session.interfaces.UserDataRepository
import org.koin.core.module.Module

// Registers the location use cases as factories in the module's root scope.
internal object UseCasesModuleDefinition : Function1<Module, Unit> {
    /**
     * As a Function1, the object can be invoked like a lambda on a Module; it only adds
     * definitions and resolves nothing itself.
     */
    override fun invoke(module: Module) {
        // factory yields a new instance on every resolution, so no use case instance is shared
        // between callers.
        module.factory<GetLocationDataForCoordinates> {
            GetLocationDataForCoordinatesImpl(
                locationCitiesRepository = get(),
            )
        }
        // Depends on GetUserAddresses, which is declared further down; that order works because
        // get() runs only when this use case is created.
        module.factory<SetLocationSearchedInLocationDataRepository> {
            SetLocationSearchedInLocationDataRepositoryImpl(
                locationDataRepository = get(),
                getUserAddresses = get(),
            )
        }
        module.factory<UpdateValidateAddress> {
            UpdateValidateAddressImpl(
                userAddressRepository = get(),
            )
        }
        // The explicit type argument names the binding to look up; UserDataRepository is not
        // declared here, so it must come from another module loaded into the same Koin
        // application, or resolution fails.
        module.factory<CheckIfUserIsLogged> { CheckIfUserIsLoggedImpl(get<UserDataRepository>()) }
        module.factory<GetLastUsedAddress> {
            // Each positional get() takes its type from the matching constructor parameter, so
            // reordering or retyping those parameters changes which definitions are requested.
            GetLastUsedAddressImpl(
                get(),
                get(),
                get(),
            )
        }
        module.factory<SaveLastUsedAddress> {
            SaveLastUsedAddressImpl(
                get(),
                get(),
            )
        }
        module.factory<GetResultFeature> {
            GetResultFeatureImpl(
                get(),
            )
        }
        module.factory<IsEnabledFeatureLastUsedAddress> {
            IsEnabledFeatureLastUsedAddressImpl(
                get(),
            )
        }
        module.factory<GetUserAddresses> {
            GetUserAddressesImpl(
                get(),
                get(),
            )
        }
    }
}
