/*
 * Builds CheckOutNotesTitleViewModel for injection; its only input is the scope's
 * androidContext(), and the DefinitionParameters are ignored.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.presenters.checkout.title.CheckOutNotesTitleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutNotesTitleViewModelFactory : Function2<Scope, DefinitionParameters, CheckOutNotesTitleViewModel> {
    /**
     * A new view model is constructed on every call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutNotesTitleViewModel = CheckOutNotesTitleViewModel(scope.androidContext())
}
