/*
 * Koin definition for GetUserAddressesForCurrentCountry that wires its implementation with a user
 * address repository, a location data repository and a logged-user check.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address.GetUserAddressesForCurrentCountry
import com.renretix.location_flows.businesslogic.usecases.address.GetUserAddressesForCurrentCountryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * All three are resolved by type from the same scope, and any missing one makes creation fail.
 */
internal val GetUserAddressesForCurrentCountryDefinition: Scope.(DefinitionParameters) -> GetUserAddressesForCurrentCountry = {
    GetUserAddressesForCurrentCountryImpl(
        userAddressRepository = get(),
        locationDataRepository = get(),
        checkIfUserIsLogged = get()
    )
}
