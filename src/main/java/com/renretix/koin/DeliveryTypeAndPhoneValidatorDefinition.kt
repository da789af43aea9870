/*
 * Provides Koin with a DeliveryTypeAndPhoneValidator wired to the CheckoutStateRepository resolved
 * from the same scope; no other dependency is passed.
 */
package com.renretix.koin

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.validator.DeliveryTypeAndPhoneValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.deliveryTypeAndPhoneValidator(
    parameters: DefinitionParameters
) = DeliveryTypeAndPhoneValidator(
    get<CheckoutStateRepository>()
)
