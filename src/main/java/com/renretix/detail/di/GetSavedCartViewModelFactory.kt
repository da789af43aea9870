/*
 * Creates a GetSavedCartViewModel from seven scope lookups, in the Koin definition shape of a
 * function of scope and parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.GetSavedCartViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSavedCartViewModelFactory : Function2<Scope, DefinitionParameters, GetSavedCartViewModel> {
    /**
     * If any dependency has no binding in the scope, get() throws here, when the view model is
     * created.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetSavedCartViewModel(
        restoreSavedCart = scope.get(),
        saveCart = scope.get(),
        removeLastSavedCart = scope.get(),
        getFwfFlagValue = scope.get(),
        shopCanRestoreCart = scope.get(),
        getLastCartGuidSaved = scope.get(),
        cartEventsFlow = scope.get(),
    )
}
