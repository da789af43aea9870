/*
 * Offers ShopDetailFlows from Koin as a no-argument function, deferring resolution until invoke.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The component only locates Koin; the qualifier and parameters shape which definition is
 * resolved.
 */
class ShopDetailFlowsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ShopDetailFlows> {
    /**
     * Looks up the root scope rather than a component scope, passing the optional qualifier and
     * parameters through.
     */
    override fun invoke(): ShopDetailFlows = callbacks.getKoin()._scopeRegistry.rootScope.get(ShopDetailFlows::class, qualifier, parameters)
}
