/*
 * Koin definition function that builds FillAddressDataImpl and hands it out as the FillAddressData
 * interface.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.handlers.FillAddressData
import com.renretix.location_flows.businesslogic.handlers.FillAddressDataImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FillAddressDataDefinition : (Scope, DefinitionParameters) -> FillAddressData {
    /**
     * Both dependencies come from the scope, and definition parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FillAddressData = FillAddressDataImpl(
        locationDataRepository = scope.get(),
        getCityByCountryAndCityId = scope.get()
    )
}
