/*
 * Registers the five location processors with Koin as factories, so each request for one of these
 * interfaces builds a fresh implementation. Each builder pulls its collaborators from the
 * container by explicit type and passes them positionally in constructor order. Several builders
 * share the LocationMonolithFlows and LocationDataRepository definitions. Two take the
 * UpdateLocationManager singleton declared in managersModule, so that module must be loaded with
 * this one.
 */
package com.renretix.location_core.di

import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.location_core.businesslogic.actions.CheckIfLocationForCoordinatesIsAvailable
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.businesslogic.processor.AddressValidatedProcessor
import com.renretix.location_core.businesslogic.processor.AddressValidatedProcessorImpl
import com.renretix.location_core.businesslogic.processor.CheckUserLoginProcessor
import com.renretix.location_core.businesslogic.processor.CheckUserLoginProcessorImpl
import com.renretix.location_core.businesslogic.processor.LocationForCoordinatesProcessor
import com.renretix.location_core.businesslogic.processor.LocationForCoordinatesProcessorImpl
import com.renretix.location_core.businesslogic.processor.NearbyAddressProcessor
import com.renretix.location_core.businesslogic.processor.NearbyAddressProcessorImpl
import com.renretix.location_core.businesslogic.processor.UserAddressesProcessor
import com.renretix.location_core.businesslogic.processor.UserAddressesProcessorImpl
import com.renretix.location_core.businesslogic.tracking.LocationTracking
import com.renretix.location_core.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.location_core.businesslogic.usecases.GetLocationDataForCoordinates
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.dsl.module

/**
 * factory rather than single gives a new processor per get(), while each injected collaborator
 * keeps the lifetime of its own definition.
 */
internal val processorsModule = module {

    factory<AddressValidatedProcessor> {
        AddressValidatedProcessorImpl(
            get<LocationMonolithFlows>(),
            get<UpdateLocationManager>(),
            get<LocationTracking>()
        )
    }
    factory<CheckUserLoginProcessor> {
        CheckUserLoginProcessorImpl(
            get<CheckIfUserIsLogged>(),
            get<LocationMonolithFlows>()
        )
    }
    // Takes FwfManagerInterface, not the LocationFwfManager bound in managersModule. Koin resolves
    // by the requested type, so that singleton does not satisfy this parameter unless it is also
    // bound to this type.
    factory<LocationForCoordinatesProcessor> {
        LocationForCoordinatesProcessorImpl(
            get<LocationDataRepository>(),
            get<GetLocationDataForCoordinates>(),
            get<CheckIfLocationForCoordinatesIsAvailable>(),
            get<LocationMonolithFlows>(),
            get<FwfManagerInterface>()
        )
    }
    factory<NearbyAddressProcessor> {
        NearbyAddressProcessorImpl(
            get<LocationDataRepository>(),
            get<LocationMonolithFlows>()
        )
    }
    // Positional arguments mean a reordered UserAddressesProcessorImpl constructor needs matching
    // edits here, unlike the named wiring in managersModule.
    factory<UserAddressesProcessor> {
        UserAddressesProcessorImpl(
            get<UserAddressRepository>(),
            get<LocationDataRepository>(),
            get<UpdateLocationManager>()
        )
    }
}
