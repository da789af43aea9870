/*
 * Wraps a Koin lookup of ApplicationFlows in a no-argument function, so the dependency is resolved
 * only when the function is called, not when this object is built.
 */
package com.renretix.vouchers.delivery.deeplinks

import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ApplicationFlowsProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> ApplicationFlows {
    /**
     * Looks up the component's container on every call, passing the stored qualifier and
     * parameters on to Koin.
     */
    override fun invoke(): ApplicationFlows {
        return component.getKoin().get(
            clazz = ApplicationFlows::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
