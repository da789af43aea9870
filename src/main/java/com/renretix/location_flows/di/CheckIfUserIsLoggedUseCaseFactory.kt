/*
 * Supplies a CheckIfUserIsLogged as a CheckIfUserIsLoggedImpl that wraps the UserDataRepository
 * resolved from the Koin scope passed in.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.location_flows.businesslogic.usecases.CheckIfUserIsLoggedImpl
import com.renretix.models.session.interfaces.UserDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckIfUserIsLoggedUseCaseFactory : (Scope, DefinitionParameters) -> CheckIfUserIsLogged {

    /**
     * Each call builds a new instance; Koin's get throws when the scope cannot resolve
     * UserDataRepository, so nothing is returned.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckIfUserIsLogged =
        CheckIfUserIsLoggedImpl(
            scope.get<UserDataRepository>()
        )
}
