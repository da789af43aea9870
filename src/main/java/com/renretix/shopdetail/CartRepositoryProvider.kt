/*
 * Supplies a CartRepository from the Koin root scope; as a Function0, it can be given to a lazy
 * initializer so the lookup waits until first use.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.models.cart.CartRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CartRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CartRepository> {
    /**
     * Every call repeats the lookup, so whether callers share one instance depends on how
     * CartRepository is declared in Koin.
     */
    override fun invoke(): CartRepository =
        callbacks.getKoin()._scopeRegistry.rootScope.get<CartRepository>(CartRepository::class, qualifier, parameters)
}
