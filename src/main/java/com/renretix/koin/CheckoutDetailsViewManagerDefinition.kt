/*
 * Creates a new CheckoutDetailsViewManager on each call, needing nothing resolved from the Koin
 * scope.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.detail.CheckoutDetailsViewManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.checkoutDetailsViewManager(parameters: DefinitionParameters) = CheckoutDetailsViewManager()
