/*
 * Koin definition function that builds CheckIsCountryEnableSMS around the LocationDataRepository
 * resolved from the calling scope.
 */
package com.renretix.koin

import com.renretix.country.CheckIsCountryEnableSMS
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckIsCountryEnableSMSDefinition : Function2<Scope, DefinitionParameters, CheckIsCountryEnableSMS> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckIsCountryEnableSMS {
        // The repository is resolved at once, so a missing LocationDataRepository binding makes
        // Koin fail here.
        return CheckIsCountryEnableSMS(scope.get<LocationDataRepository>())
    }
}
