/*
 * Koin definition function that builds GetExperimentValueForCountryImpl and exposes it as its
 * interface.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.services.fwf.GetExperimentValueForCountry
import com.renretix.location_flows.services.fwf.GetExperimentValueForCountryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetExperimentValueForCountryDefinition : (Scope, DefinitionParameters) -> GetExperimentValueForCountry {
    /**
     * Its only dependency, isSouthAmericanCountry, is resolved from the scope, and definition
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetExperimentValueForCountry = GetExperimentValueForCountryImpl(
        isSouthAmericanCountry = scope.get()
    )
}
