/*
 * Koin definition for the section grid's paging use case: builds GetSectionsListPagingUseCase with
 * its one dependency resolved from the scope; parameters are unused.
 */
package com.renretix.detail.di

import com.renretix.detail.views.sectiongrid.repository.GetSectionsListPagingUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSectionsListPagingUseCaseDefinition : Function2<Scope, DefinitionParameters, GetSectionsListPagingUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSectionsListPagingUseCase = GetSectionsListPagingUseCase(scope.get())
}
