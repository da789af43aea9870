/*
 * Packages a deferred Koin lookup of UserActivationFlows as a plain function value.
 */
package com.renretix.vouchers.delivery.deeplinks

import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class UserActivationFlowsProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> UserActivationFlows {

    /**
     * Resolves through the component on each invocation; a null qualifier asks for the unqualified
     * definition, and the optional parameters lambda is handed to Koin unchanged.
     */
    override fun invoke(): UserActivationFlows {
        return component.getKoin().get(
            clazz = UserActivationFlows::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
