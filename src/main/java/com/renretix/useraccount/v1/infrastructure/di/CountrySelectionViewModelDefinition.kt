/*
 * Builds a CountrySelectionViewModel whose single dependency, the countries configuration action,
 * is resolved from the scope; definition parameters are not used.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.countrySelection.CountrySelectionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountrySelectionViewModelDefinition : (Scope, DefinitionParameters) -> CountrySelectionViewModel {
    /**
     * The lookup type is inferred from the constructor parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountrySelectionViewModel =
        CountrySelectionViewModel(
            getCountriesConfiguration = scope.get(),
        )
}
