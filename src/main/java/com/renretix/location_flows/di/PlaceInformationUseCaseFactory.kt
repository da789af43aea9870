/*
 * Supplies a GetPlaceInformationUseCase built directly around the AutoCompleteRepository found in
 * the Koin scope. The declared return type and the constructed class are the same here, with no
 * separate Impl.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPlaceInformationUseCase
import com.renretix.location_flows.services.repositories.AutoCompleteRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaceInformationUseCaseFactory : (Scope, DefinitionParameters) -> GetPlaceInformationUseCase {

    /**
     * Each call constructs a new GetPlaceInformationUseCase.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPlaceInformationUseCase =
        GetPlaceInformationUseCase(
            scope.get<AutoCompleteRepository>(),
        )
}
