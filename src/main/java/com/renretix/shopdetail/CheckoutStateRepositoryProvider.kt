/*
 * Wraps a Koin root-scope lookup of CheckoutStateRepository in a Function0, so the dependency is
 * resolved only when the function is first called rather than at construction time.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.models.checkout.CheckoutStateRepository

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CheckoutStateRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CheckoutStateRepository> {
    /**
     * The Koin instance comes from the callbacks object, and the root scope is reached through its
     * scope registry.
     */
    override fun invoke(): CheckoutStateRepository =
        callbacks.getKoin()._scopeRegistry.rootScope.get<CheckoutStateRepository>(
            CheckoutStateRepository::class,
            qualifier,
            parameters,
        )
}
