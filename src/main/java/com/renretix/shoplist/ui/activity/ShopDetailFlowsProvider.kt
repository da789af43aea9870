/*
 * Wraps the Koin root-scope lookup of ShopDetailFlows in a no-argument function, forwarding the
 * optional qualifier and parameters it was constructed with.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShopDetailFlowsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ShopDetailFlows> {
    /**
     * Each call performs a fresh lookup, so what comes back depends on how the definition is
     * declared.
     */
    override operator fun invoke(): ShopDetailFlows = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.commons.flows.shopping.ShopDetailFlows::class,
        qualifier,
        parameters
    )
}
