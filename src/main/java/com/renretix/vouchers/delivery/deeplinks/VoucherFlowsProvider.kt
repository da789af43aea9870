/*
 * Turns a Koin lookup of VoucherFlows into a no-argument function that callers invoke when they
 * need the flows.
 */
package com.renretix.vouchers.delivery.deeplinks

import com.renretix.commons.flows.vouchers.VoucherFlows
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class VoucherFlowsProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> VoucherFlows {

    /**
     * Queries the component's container on every call with the qualifier and parameters given at
     * construction.
     */
    override fun invoke(): VoucherFlows {
        return component.getKoin().get(
            clazz = VoucherFlows::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
