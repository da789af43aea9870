/*
 * Supplies Koin with the LegacyAccountFlow type as a MainAppLegacyAccountFlows, which wraps a
 * MyAccountDeepLinkLauncher taken from the scope.
 */
package com.renretix.koin

import com.renretix.command.MainAppLegacyAccountFlows
import com.renretix.command.MyAccountDeepLinkLauncher
import com.renretix.my_account.navigation.LegacyAccountFlow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LegacyAccountFlowDefinition : (Scope, DefinitionParameters) -> LegacyAccountFlow {

    /**
     * Definition parameters go unused, so every dependency comes from the scope alone.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LegacyAccountFlow =
        MainAppLegacyAccountFlows(scope.get<MyAccountDeepLinkLauncher>())
}
