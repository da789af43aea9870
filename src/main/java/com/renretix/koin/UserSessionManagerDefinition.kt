/*
 * Builds the UserSessionManager from the scope's Session, passed as oldSession, and its
 * FwfManagerInterface; both must be resolvable, and the manager receives whichever Session
 * instance the scope returns.
 */
package com.renretix.koin

import com.renretix.fwf.businesslogic.managers.FwfManagerInterface
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.models.models.Session
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserSessionManagerDefinition : Function2<Scope, DefinitionParameters, UserSessionManager> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserSessionManager =
        UserSessionManager(
            oldSession = scope.get<Session>(),
            fwfManager = scope.get<FwfManagerInterface>()
        )
}
