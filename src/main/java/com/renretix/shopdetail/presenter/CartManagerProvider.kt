/*
 * Resolves a CartManager from Koin's root scope on each call, so it can be passed wherever a
 * zero-argument function is expected.
 */
package com.renretix.shopdetail.presenter

import com.renretix.cart.service.CartManager
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CartManagerProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CartManager> {
    /**
     * The stored qualifier and parameters, even when null, are handed to the root-scope lookup as
     * they are.
     */
    override fun invoke(): CartManager = component.getKoin()._scopeRegistry.rootScope.get(CartManager::class, qualifier, parameters)
}
