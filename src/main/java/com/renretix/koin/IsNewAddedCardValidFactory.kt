/*
 * Builds the IsNewAddedCardValid action for injection from an ApiClient and the location
 * repository, both resolved from the Koin scope.
 */
package com.renretix.koin

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.paymentmethods.domain.actions.IsNewAddedCardValid
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IsNewAddedCardValidFactory : Function2<Scope, DefinitionParameters, IsNewAddedCardValid> {
    /**
     * ApiClient is resolved first, so a missing ApiClient definition fails before the location
     * repository is looked up; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IsNewAddedCardValid =
        IsNewAddedCardValid(scope.get<ApiClient>(), scope.get<LocationDataRepository>())
}
