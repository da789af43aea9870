/*
 * Koin definition that builds GetCurrentVariationImpl as a GetCurrentVariation.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.fwf.GetCurrentVariation
import com.renretix.location_flows.businesslogic.usecases.fwf.GetCurrentVariationImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * locationFwfRepository is looked up by its parameter type in the scope each time this runs, and
 * resolution fails if nothing provides it.
 */
internal val GetCurrentVariationDefinition: Scope.(DefinitionParameters) -> GetCurrentVariation = {
    GetCurrentVariationImpl(locationFwfRepository = get())
}
