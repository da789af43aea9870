package com.renretix.koin

import com.renretix.cart.service.CartServiceEnabler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for CartServiceEnabler; takes no dependencies and ignores both arguments, so every
 * call builds a new CartServiceEnabler. Being a CartServiceEnablerContract, it also serves where the
 * contract is asked for.
 */
internal object CartServiceEnablerDefinition : Function2<Scope, DefinitionParameters, CartServiceEnabler> {

    override fun invoke(scope: Scope,
                        parameters: DefinitionParameters): CartServiceEnabler {
        return CartServiceEnabler()
    }
}
