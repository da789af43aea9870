/*
 * Koin definition that binds SearchMyAddressByQuery to SearchMyAddressByQueryImpl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address.SearchMyAddressByQuery
import com.renretix.location_flows.businesslogic.usecases.address.SearchMyAddressByQueryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both positional constructor arguments are resolved by type from the scope, so each parameter
 * type needs its own Koin declaration.
 */
internal val SearchMyAddressByQueryDefinition: Scope.(DefinitionParameters) -> SearchMyAddressByQuery = {
    SearchMyAddressByQueryImpl(
        get(),
        get()
    )
}
