/*
 * Koin definition that assembles PickUpMapViewModel from four scope-resolved dependencies: the
 * point manager, the tracking handler, the CleanPickUpData use case and the text provider.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.businesslogic.handlers.PickUpTrackingHandler
import com.renretix.shoplist.businesslogic.managers.PickUpPointManager
import com.renretix.shoplist.businesslogic.usecases.CleanPickUpData
import com.renretix.shoplist.businesslogic.viewmodels.PickUpMapViewModel
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpMapViewModelDefinition : (Scope, DefinitionParameters) -> PickUpMapViewModel {
    public override fun invoke(scope: Scope, parameters: DefinitionParameters): PickUpMapViewModel {
        // Positional arguments must match the constructor order; CleanPickUpData comes through
        // UsesCaseModule's factory, which runs CleanPickUpDataDefinition and resolves its own
        // PickUpRepository.
        return PickUpMapViewModel(scope.get<PickUpPointManager>(),
                scope.get<PickUpTrackingHandler>(),
                scope.get<CleanPickUpData>(),
                scope.get<PickUpTextProvider>())
    }
}
