/*
 * Exposes UserSessionUpdater as a PeyaUserSessionUpdater built on the scope's UserSessionManager,
 * so if that manager comes from UserSessionManagerDefinition, resolving this also pulls in Session
 * and FwfManagerInterface.
 */
package com.renretix.koin

import com.renretix.managers.usersession.PeyaUserSessionUpdater
import com.renretix.managers.usersession.UserSessionManager
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserSessionUpdaterDefinition : Function2<Scope, DefinitionParameters, UserSessionUpdater> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserSessionUpdater =
        PeyaUserSessionUpdater(
            userSessionManager = scope.get<UserSessionManager>()
        )
}
