/*
 * Supplies CheckoutSupportFwfManager by building CheckoutFwfManagerImpl from an fwf repository and
 * an executor taken from the calling scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.services.repositories.CheckoutFwfManagerImpl
import com.renretix.checkout.services.repositories.CheckoutSupportFwfManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutSupportFwfManagerFactory : Function2<Scope, DefinitionParameters, CheckoutSupportFwfManager> {

    /**
     * The declared return type is the interface, which keeps the implementation class behind it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CheckoutSupportFwfManager =
        CheckoutFwfManagerImpl(
            fwfRepository = scope.get(),
            fwfExecutor = scope.get()
        )
}
