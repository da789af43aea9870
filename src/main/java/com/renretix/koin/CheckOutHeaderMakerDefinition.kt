/*
 * Koin factory that answers requests for CheckOutHeaderMaker with a CheckOutHeaderVariantMaker. It
 * ignores its parameters and pulls the Android context and seven collaborators from the scope.
 * Callers typed to CheckOutHeaderMaker never see the variant class directly.
 */
package com.renretix.koin

import com.renretix.cart.service.CartManager
import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.presenters.checkout.header.CheckOutHeaderMaker
import com.renretix.presenters.checkout.header.CheckOutHeaderModel
import com.renretix.presenters.checkout.header.CheckOutHeaderVariantMaker
import com.renretix.servicecore.repositories.ConfigurationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutHeaderMakerDefinition : Function2<Scope, DefinitionParameters, CheckOutHeaderMaker> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): CheckOutHeaderMaker {
        // The arguments are positional, so their order must follow the CheckOutHeaderVariantMaker
        // constructor: context, checkout state, session, cart manager, header model, current
        // state, configuration, then location data. Each lookup is by type with no qualifier.
        return CheckOutHeaderVariantMaker( scope.androidContext(), scope.get(CheckoutStateRepository::class, null, null),
                 scope.get(Session::class, null, null),  scope.get(CartManager::class, null, null),
                scope.get(CheckOutHeaderModel::class, null, null),  scope.get(CurrentState::class, null, null),
                scope.get(ConfigurationRepository::class, null, null), scope.get(LocationDataRepository::class, null, null) )
    }
}
