package com.renretix.koin

import com.renretix.cart.service.CartServiceEnabler
import com.renretix.cart.service.contract.CartServiceEnablerContract
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores the scope and parameters; every call builds a new CartServiceEnabler.
 */
internal object CartServiceEnablerDefinition : (Scope, DefinitionParameters) -> CartServiceEnablerContract {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CartServiceEnablerContract {
        return CartServiceEnabler()
    }
}
