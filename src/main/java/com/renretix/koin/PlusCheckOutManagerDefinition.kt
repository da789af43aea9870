/*
 * Koin factory for PlusCheckOutManager that ignores its parameters and assembles the manager from
 * eight scope lookups. These cover checkout and payment state, session, current state, the Plus
 * GTM handler and service helper, the Plus view model, and location data.
 */
package com.renretix.koin

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.plus.PlusGtmHandler
import com.renretix.plus.PlusServiceHelper
import com.renretix.presenters.checkout.PlusCheckOutManager
import com.renretix.presenters.checkout.PlusCheckOutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlusCheckOutManagerDefinition : Function2<Scope, DefinitionParameters, PlusCheckOutManager> {

    override fun invoke(scope: Scope,
            parameters: DefinitionParameters): PlusCheckOutManager {
        // The arguments are positional and each is resolved by type with no qualifier, so any
        // reordering must follow the constructor. The PlusCheckOutViewModel passed here is
        // whatever the scope resolves for that type, and PlusCheckOutViewModelDefinition can build
        // one.
        return PlusCheckOutManager(scope.get(CheckoutStateRepository::class, null, null),
                scope.get(Session::class, null, null),
                scope.get(CurrentState::class, null, null),
                scope.get(PaymentStateRepository::class, null, null),
                scope.get(PlusGtmHandler::class, null, null),
                scope.get(PlusServiceHelper::class, null, null),
                scope.get(PlusCheckOutViewModel::class, null, null),
                scope.get(LocationDataRepository::class, null, null))
    }
}
