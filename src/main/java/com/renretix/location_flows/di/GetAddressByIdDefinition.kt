/*
 * Koin definition that returns GetAddressByIdImpl typed as GetAddressById.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.address.GetAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetAddressByIdImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The single constructor argument is resolved by type from the calling scope, so that type must
 * already be declared in Koin.
 */
internal val GetAddressByIdDefinition: Scope.(DefinitionParameters) -> GetAddressById = {
    GetAddressByIdImpl(
        get()
    )
}
