/*
 * Provides LegacyDeeplinkDelegate as a DeeplinkLegacyImpl that takes nothing from the scope, and
 * the definition parameters are ignored.
 */
package com.renretix.koin

import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkDelegate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LegacyDeeplinkDelegateDefinition : Function2<Scope, DefinitionParameters, LegacyDeeplinkDelegate> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LegacyDeeplinkDelegate = DeeplinkLegacyImpl()
}
