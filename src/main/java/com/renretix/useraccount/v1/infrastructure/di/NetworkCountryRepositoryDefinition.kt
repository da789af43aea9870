/*
 * Binds the CountryRepository interface to its network-backed implementation, handing it an API
 * client resolved from the Koin scope.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.domain.model.CountryRepository
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkCountryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The function type returns CountryRepository rather than the concrete NetworkCountryRepository
 * class.
 */
internal object NetworkCountryRepositoryDefinition : (Scope, DefinitionParameters) -> CountryRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountryRepository =
        NetworkCountryRepository(
            apiClient = scope.get()
        )
}
