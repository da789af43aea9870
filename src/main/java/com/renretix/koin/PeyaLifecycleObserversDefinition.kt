/*
 * Assembles PeyaLifecycleObservers from the LogsLifecycleObserver resolved from the scope; that
 * observer is its only input, so its binding must be resolvable when this one is requested.
 */
package com.renretix.koin

import com.renretix.utils.lifecycle.LogsLifecycleObserver
import com.renretix.utils.lifecycle.PeyaLifecycleObservers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PeyaLifecycleObserversDefinition : Function2<Scope, DefinitionParameters, PeyaLifecycleObservers> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PeyaLifecycleObservers =
        PeyaLifecycleObservers(
            logsLifecycleObserver = scope.get<LogsLifecycleObserver>()
        )
}
