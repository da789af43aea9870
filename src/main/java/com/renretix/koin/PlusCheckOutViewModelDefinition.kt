/*
 * Koin factory for PlusCheckOutViewModel that reads neither argument; the Plus manager definition
 * requests this type from the scope.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.PlusCheckOutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlusCheckOutViewModelDefinition : Function2<Scope, DefinitionParameters, PlusCheckOutViewModel> {

    override fun invoke(scope: Scope,
            parameters: DefinitionParameters): PlusCheckOutViewModel {
        return PlusCheckOutViewModel()
    }
}
