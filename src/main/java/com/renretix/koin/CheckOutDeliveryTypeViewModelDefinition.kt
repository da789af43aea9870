/*
 * Builds a CheckOutDeliveryTypeViewModel for Koin from the context returned by androidContext()
 * and the CheckoutStateRepository resolved from the calling scope.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.deliverytype.CheckOutDeliveryTypeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.checkOutDeliveryTypeViewModel(
    parameters: DefinitionParameters
) = CheckOutDeliveryTypeViewModel(androidContext(), get<CheckoutStateRepository>())
