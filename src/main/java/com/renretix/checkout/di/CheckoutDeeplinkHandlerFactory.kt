/*
 * Creates CheckoutDeeplinkHandler for Koin with three dependencies pulled from the calling scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.deeplinks.CheckoutDeeplinkHandler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Its Function2 shape of scope and parameters lets it stand where Koin expects a definition
 * lambda.
 */
internal object CheckoutDeeplinkHandlerFactory : Function2<Scope, DefinitionParameters, CheckoutDeeplinkHandler> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CheckoutDeeplinkHandler =
        CheckoutDeeplinkHandler(
            checkoutStateRepository = scope.get(),
            fwfExecutor = scope.get(),
            session = scope.get()
        )
}
