/*
 * Koin definition function that satisfies SelectableCountryRepository with a concrete
 * implementation from the country.selection package, backed by the scope's LocationDataRepository.
 */
package com.renretix.koin

import com.renretix.country.selection.PeyaSelectableCountryRepository
import com.renretix.countryselection.domain.repository.SelectableCountryRepository
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SelectableCountryRepositoryDefinition : Function2<Scope, DefinitionParameters, SelectableCountryRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectableCountryRepository {
        // The same LocationDataRepository type also feeds the CheckIsCountryEnableSMS and
        // UserCountryUpdater definitions.
        return PeyaSelectableCountryRepository(
            scope.get<LocationDataRepository>()
        )
    }
}
