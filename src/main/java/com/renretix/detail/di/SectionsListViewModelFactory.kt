package com.renretix.detail.di

import com.renretix.detail.views.sectiongrid.viewmodel.SectionsListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SectionsListViewModelFactory : Function2<Scope, DefinitionParameters, SectionsListViewModel> {
    /**
     * Each argument is resolved by its declared parameter type, not by its argument name.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SectionsListViewModel =
        SectionsListViewModel(
            shopDataRepository = scope.get(),
            sectionsListPagingUseCase = scope.get(),
            ageValidationDataSource = scope.get(),
            shelveDetailTrackingManager = scope.get()
        )
}
