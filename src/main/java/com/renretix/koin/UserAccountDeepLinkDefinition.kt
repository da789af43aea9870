/*
 * Koin definition function that creates UserAccountDeepLink with the DeeplinkRouter resolved from
 * the calling scope.
 */
package com.renretix.koin

import com.renretix.auth.UserAccountDeepLink
import com.renretix.routing.businesslogic.DeeplinkRouter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserAccountDeepLinkDefinition : Function2<Scope, DefinitionParameters, UserAccountDeepLink> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserAccountDeepLink {
        // DeeplinkRouter must be resolvable from this scope when the definition runs.
        return UserAccountDeepLink(
            scope.get<DeeplinkRouter>()
        )
    }
}
