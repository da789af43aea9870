/*
 * Koin definition that binds GetResultFeature to GetResultFeatureImpl, whose locationFwfRepository
 * is resolved by type from the scope when the definition runs.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.fwf.GetResultFeature
import com.renretix.location_flows.businesslogic.usecases.fwf.GetResultFeatureImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val GetResultFeatureDefinition: Scope.(DefinitionParameters) -> GetResultFeature = {
    GetResultFeatureImpl(locationFwfRepository = get())
}
