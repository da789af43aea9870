/*
 * Builds the MyAccountDeepLinkLauncher that Koin hands out and wires it to the DeeplinkRouter
 * found in the scope; LegacyAccountFlowDefinition requests this type.
 */
package com.renretix.koin

import com.renretix.command.MyAccountDeepLinkLauncher
import com.renretix.routing.businesslogic.DeeplinkRouter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyAccountDeepLinkLauncherDefinition : (Scope, DefinitionParameters) -> MyAccountDeepLinkLauncher {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyAccountDeepLinkLauncher =
        MyAccountDeepLinkLauncher(scope.get<DeeplinkRouter>())
}
