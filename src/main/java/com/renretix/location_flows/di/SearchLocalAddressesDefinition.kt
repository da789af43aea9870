/*
 * Koin definition that binds SearchLocalAddresses to SearchLocalAddressesImp, whose repository is
 * resolved by type from the scope when the definition runs.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address.SearchLocalAddresses
import com.renretix.location_flows.businesslogic.usecases.address.SearchLocalAddressesImp
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val SearchLocalAddressesDefinition: Scope.(DefinitionParameters) -> SearchLocalAddresses = {
    SearchLocalAddressesImp(
        repository = get()
    )
}
