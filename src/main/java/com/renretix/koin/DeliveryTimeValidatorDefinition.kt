/*
 * Builds a DeliveryTimeValidator for Koin from the context returned by androidContext() and the
 * CheckoutStateRepository, each resolved in the scope this definition runs in.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.validator.DeliveryTimeValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.deliveryTimeValidator(
    parameters: DefinitionParameters
) = DeliveryTimeValidator(
    androidContext(),
    get<CheckoutStateRepository>()
)
