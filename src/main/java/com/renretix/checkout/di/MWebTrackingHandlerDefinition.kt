/*
 * Supplies Koin with an MWebTrackingHandler by calling its no-argument constructor on each
 * invocation; nothing is resolved from the scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.tracking.MWebTrackingHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MWebTrackingHandlerDefinition : (Scope, DefinitionParameters) -> MWebTrackingHandler {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = MWebTrackingHandler()
}
