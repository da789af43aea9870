/*
 * Builds an AddressValidator for Koin, handing it the CheckoutStateRepository resolved from the
 * same scope as its only dependency.
 */
package com.renretix.koin

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.validator.AddressValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.addressValidator(
    parameters: DefinitionParameters
) = AddressValidator(
    get<CheckoutStateRepository>()
)
