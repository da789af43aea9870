/*
 * Koin factory for WalletCheckOutViewModel; the scope and the parameters go unused, so each invoke
 * constructs a view model with no injected dependencies.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.WalletCheckOutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletCheckOutViewModelDefinition : Function2<Scope, DefinitionParameters, WalletCheckOutViewModel> {

    override fun invoke(scope: Scope,
            parameters: DefinitionParameters): WalletCheckOutViewModel {
        return WalletCheckOutViewModel()
    }
}
