/*
 * Builds an AddressFieldValidator for Koin by fetching the CheckoutStateRepository from the scope
 * that resolves it; its two-argument function type lets it be passed wherever a Koin definition is
 * expected.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.handlers.validators.AddressFieldValidator
import com.renretix.models.checkout.CheckoutStateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressFieldValidatorFactory : Function2<Scope, DefinitionParameters, AddressFieldValidator> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.DefinitionParameters,
    ): AddressFieldValidator = AddressFieldValidator(
        checkoutStateRepository = scope.get<CheckoutStateRepository>(),
    )
}
