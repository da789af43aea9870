/*
 * Koin definition that creates GetPredictionsUseCase, resolving its repository argument from the
 * scope by the parameter's declared type.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPredictionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val GetPredictionsUseCaseDefinition: Scope.(DefinitionParameters) -> GetPredictionsUseCase = {
    GetPredictionsUseCase(
        repository = get()
    )
}
