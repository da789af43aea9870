/*
 * Koin factory whose each invocation wraps the scope's fwfExecutor in a new FwfRxAdapter, ignoring
 * the definition parameters.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.utils.fwf.FwfRxAdapter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FwfRxAdapterFactory : (Scope, DefinitionParameters) -> FwfRxAdapter {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = FwfRxAdapter(
        fwfExecutor = scope.get()
    )
}
