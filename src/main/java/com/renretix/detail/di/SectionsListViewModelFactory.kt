package com.renretix.detail.di

import com.renretix.detail.views.sectiongrid.viewmodel.SectionsListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SectionsListViewModelFactory : Function2<Scope, DefinitionParameters, SectionsListViewModel> {
    /**
     * Takes both shopDetailRepository and a second repository. Each is resolved by its declared
     * parameter type, not by its argument name.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SectionsListViewModel =
        SectionsListViewModel(
            shopDetailRepository = scope.get(),
            repository = scope.get(),
            ageValidationDataSource = scope.get(),
            shelveDetailTrackingManager = scope.get()
        )
}
