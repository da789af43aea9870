/*
 * Binds the GetPredictionsFromAutocompleteService interface to
 * GetPredictionsFromAutocompleteServiceImpl, which receives the GetPredictionsUseCase resolved
 * from the scope.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPredictionsUseCase
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromAutocompleteService
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromAutocompleteServiceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNUSED_PARAMETER")
internal object GetPredictionsFromAutocompleteServiceDefinition :
    (Scope, DefinitionParameters) -> GetPredictionsFromAutocompleteService {
    /**
     * The declared return type is the interface, so consumers that depend on
     * GetPredictionsFromAutocompleteService get the Impl without naming it, and swapping
     * implementations only means changing this constructor call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPredictionsFromAutocompleteService = GetPredictionsFromAutocompleteServiceImpl(
        getPredictionsUseCase = scope.get<GetPredictionsUseCase>()
    )
}
