/*
 * Creates a SeeOrderViewModel from the cart repository, the order information repository and the
 * tracking manager found in the Koin scope.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.SeeOrderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SeeOrderViewModelFactory : Function2<Scope, DefinitionParameters, SeeOrderViewModel> {
    /**
     * Every invoke builds a new view model and ignores the parameters argument.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SeeOrderViewModel {
        return SeeOrderViewModel(
            cartRepository = scope.get(),
            seeOrderInformationRepository = scope.get(),
            shelveDetailTrackingManager = scope.get(),
        )
    }
}
