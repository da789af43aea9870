/*
 * Koin factory for WalletCheckOutManager that ignores its parameters and builds the manager from
 * the checkout state repository, the payment state repository and the cart manager resolved from
 * the scope.
 */
package com.renretix.koin

import com.renretix.cart.service.CartManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.presenters.checkout.WalletCheckOutManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletCheckOutManagerDefinition : Function2<Scope, DefinitionParameters, WalletCheckOutManager> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): WalletCheckOutManager {
        // The positional order must match the constructor; each lookup is by type with no
        // qualifier.
        return WalletCheckOutManager(scope.get(CheckoutStateRepository::class, null, null),
                scope.get(PaymentStateRepository::class, null, null),
                scope.get(CartManager::class, null, null))
    }
}
