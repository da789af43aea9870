/*
 * Koin definition that returns GetSelectedCountryImpl as GetSelectedCountry, with its one
 * constructor dependency resolved by type from the scope when the instance is created.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.GetSelectedCountry
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCountryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val GetSelectedCountryDefinition: Scope.(DefinitionParameters) -> GetSelectedCountry = {
    GetSelectedCountryImpl(
        get()
    )
}
