/*
 * Creates a HeaderViewModel, taking its HeaderUtils from a named binding and its second dependency
 * by type alone.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.utils.HeaderUtils
import com.renretix.detail.businesslogic.viewmodel.HeaderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object HeaderViewModelFactory : Function2<Scope, DefinitionParameters, HeaderViewModel> {
    /**
     * HeaderUtils must be registered under the qualifier held in HEADER_VIEW_MODEL_SCOPE, or this
     * lookup finds no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HeaderViewModel =
        HeaderViewModel(scope.get(HeaderUtils::class, named(HEADER_VIEW_MODEL_SCOPE)), scope.get())

    private const val HEADER_VIEW_MODEL_SCOPE = "HeaderViewModel"
}
