/*
 * Supplies ProductListFlows from Koin lazily through a () -> ProductListFlows that can back a
 * delegated property.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.commons.flows.shopping.productlist.ProductListFlows
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The ComponentCallbacks value serves only to reach the Koin instance for the lookup.
 */
class ProductListFlowsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ProductListFlows> {
    /**
     * Forwards the optional qualifier and parameters to a root-scope get; instance reuse follows
     * the Koin definition.
     */
    override fun invoke(): ProductListFlows = callbacks.getKoin()._scopeRegistry.rootScope.get(ProductListFlows::class, qualifier, parameters)
}
