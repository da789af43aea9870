/*
 * Builds LogoutActions for Koin from the Logout resolved in the requesting scope.
 */
package com.renretix.koin

import com.renretix.loyalties.presenters.LogoutActions
import com.renretix.useraccount.logout.Logout
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LogoutActionsDefinition : (Scope, DefinitionParameters) -> LogoutActions {

    /**
     * Each call constructs a new LogoutActions, and injection-time parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutActions =
        LogoutActions(scope.get<Logout>())
}
