/*
 * Koin definition that binds the CheckIfVariationIsForNewFlow type to
 * CheckIfVariationIsForNewFlowImpl, so callers asking for the interface get that implementation,
 * built with no dependencies.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.CheckIfVariationIsForNewFlow
import com.renretix.location_flows.businesslogic.usecases.CheckIfVariationIsForNewFlowImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val CheckIfVariationIsForNewFlowDefinition: Scope.(DefinitionParameters) -> CheckIfVariationIsForNewFlow = {
    CheckIfVariationIsForNewFlowImpl()
}
