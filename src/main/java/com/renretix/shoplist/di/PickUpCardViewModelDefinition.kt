/*
 * Koin definition that builds PickUpCardViewModel from a PickUpTrackingManager and a
 * PickUpTextProvider, both resolved from the requesting scope; parameters are ignored.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManager
import com.renretix.shoplist.businesslogic.viewmodels.PickUpCardViewModel
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpCardViewModelDefinition : (Scope, DefinitionParameters) -> PickUpCardViewModel {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpCardViewModel {
        // Arguments are passed by position, so their order must follow the constructor;
        // SupportComponentModule registers PickUpTextProvider as a factory, giving each view model
        // a new provider.
        return PickUpCardViewModel(scope.get<PickUpTrackingManager>(),
                scope.get<PickUpTextProvider>())
    }
}
