/*
 * Koin definition that builds a CheckoutContextWrapperImpl from seven scope lookups: context,
 * payment state, image URL provider, shop data, checkout state, web view flows and session.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.extensions.CheckoutContextWrapper
import com.renretix.checkout.view.extensions.CheckoutContextWrapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutContextWrapperDefinition : (Scope, DefinitionParameters) -> CheckoutContextWrapper {

    /**
     * Each get() takes its type from the named parameter it fills; if any one lookup finds no
     * definition it throws before the constructor runs, so no wrapper is created.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = CheckoutContextWrapperImpl(
        context = scope.get(),
        paymentState = scope.get(),
        imageUrlProvider = scope.get(),
        shopDataRepository = scope.get(),
        checkoutStateRepository = scope.get(),
        webViewFlows = scope.get(),
        session = scope.get(),
    )
}
